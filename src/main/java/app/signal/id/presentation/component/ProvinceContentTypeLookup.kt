package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

/**
 * Maps a list index to the content-type function's result for the item there, possibly null;
 * out-of-range indices throw.
 */
class ProvinceContentTypeLookup(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

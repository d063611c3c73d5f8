/*
 * Maps a list index to the content-type function's result for the item there, which may be null;
 * out-of-range indices throw.
 */
package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

class CityContentTypeLookup(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

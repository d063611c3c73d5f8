package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

/**
 * Maps an index to the key function's result for the item at that index; out-of-range indices
 * throw.
 */
class ProvinceKeyLookup(val key: Function1<Any?, Any>, val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

/*
 * Maps a list index to the key function's result for the item there; an out-of-range index throws.
 */
package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

class CityKeyLookup(val key: Function1<Any?, Any>, val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

/**
 * Maps a list index to whatever the key function returns for the item at that index; out-of-range
 * indices throw.
 */
class PostalCodeKeyLookup(val key: Function1<Any?, Any>, val items: List<Any?>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

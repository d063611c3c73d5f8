/*
 * Key function that returns null for every item, whatever the item is.
 */
package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

object CityDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

package app.signal.id.presentation.component

import kotlin.jvm.functions.Function1

/**
 * Key function that returns null for every item it is given.
 */
object PostalCodeDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

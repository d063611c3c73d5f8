/*
 * Ignores any input and always returns null. A single INSTANCE is exposed as a static field.
 */
package app.signal.id.presentation.component

class ShowKurirItemsDefault1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = ShowKurirItemsDefault1()
    }
}

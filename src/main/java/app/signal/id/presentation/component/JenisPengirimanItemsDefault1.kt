/*
 * Ignores its argument and always returns null. One shared INSTANCE is exposed as a static field.
 */
package app.signal.id.presentation.component

class JenisPengirimanItemsDefault1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = JenisPengirimanItemsDefault1()
    }
}

/*
 * Returns key applied to items[index]. An index out of range throws.
 */
package app.signal.id.presentation.component

class ShowKurirItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}

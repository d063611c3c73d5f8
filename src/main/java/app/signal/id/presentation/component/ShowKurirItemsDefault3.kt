/*
 * Returns contentType applied to items[index]. An index beyond the list's bounds throws.
 */
package app.signal.id.presentation.component

class ShowKurirItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}

/*
 * Looks up items[index] and returns key applied to it. An index outside the list throws.
 */
package app.signal.id.presentation.component

class JenisPengirimanItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}

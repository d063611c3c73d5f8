/*
 * Looks up items[index] and returns contentType applied to it. An index outside the list throws.
 */
package app.signal.id.presentation.component

class JenisPengirimanItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}

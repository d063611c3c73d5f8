/*
 * Turns a list index into a content type via contentType on that village.
 */
package app.signal.id.presentation.component

internal class VillageItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val villages: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(villages[index])
}

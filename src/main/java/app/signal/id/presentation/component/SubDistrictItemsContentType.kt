/*
 * Turns a list index into a content type by applying contentType to that element.
 */
package app.signal.id.presentation.component

internal class SubDistrictItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val subDistricts: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(subDistricts[index])
}

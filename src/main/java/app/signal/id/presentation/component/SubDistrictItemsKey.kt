/*
 * Turns a list index into an item key by applying key to that element.
 */
package app.signal.id.presentation.component

/** Lambda key untuk items() pada SubDistrictPickerBottomSheet. */
internal class SubDistrictItemsKey(
    private val key: (Any?) -> Any,
    private val subDistricts: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(subDistricts[index])
}

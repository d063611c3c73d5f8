/*
 * Turns a list index into an item key by applying key to that village.
 */
package app.signal.id.presentation.component

/** Lambda key untuk items() pada VillagePickerBottomSheet. */
internal class VillageItemsKey(
    private val key: (Any?) -> Any,
    private val villages: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(villages[index])
}

/*
 * Supplies a contentType function for list items that always yields null.
 */
package app.signal.id.presentation.component

/** Lambda contentType bawaan untuk items(): selalu mengembalikan null. */
internal object VillageItemsNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

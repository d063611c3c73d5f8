/*
 * Ignores its argument and always yields null, so every item shares one type.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

// Default content type of a list item: none.
object KendaraanItemsNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

/*
 * Adapts a per-vehicle content-type function to index-based lookup, so items with equal types can
 * share compositions.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import app.signal.id.domain.model.response.vehicle.Vehicle

// Maps a list index to the content type of the item at that index.
class KendaraanItemsContentType(
    private val contentType: ((Vehicle) -> Any?),
    private val items: List<Vehicle>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // A null result means the item declares no content type.
        return contentType(items[index])
    }
}

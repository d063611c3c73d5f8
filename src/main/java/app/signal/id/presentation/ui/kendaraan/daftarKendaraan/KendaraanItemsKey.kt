/*
 * Adapts a per-vehicle key function to index-based key lookup.
 */
package app.signal.id.presentation.ui.kendaraan.daftarKendaraan

import app.signal.id.domain.model.response.vehicle.Vehicle

// Maps a list index to the key of the item at that index.
class KendaraanItemsKey(
    private val key: ((Vehicle) -> Any),
    private val items: List<Vehicle>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        // An index outside items throws; for example, index 2 of a two-item list.
        return key(items[index])
    }
}

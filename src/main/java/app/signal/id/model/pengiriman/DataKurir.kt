/*
 * Immutable value record; harga is stored as a String, not a number.
 */
package app.signal.id.model.pengiriman

data class DataKurir(
    val id: Int,
    val nama: String,
    val harga: String,
    val deskripsi: String
)

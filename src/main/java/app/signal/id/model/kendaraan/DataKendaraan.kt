/*
 * Immutable value holding an integer id plus required nama, tipe and plat strings.
 */
package app.signal.id.model.kendaraan

data class DataKendaraan(
    val id: Int,
    val nama: String,
    val tipe: String,
    val plat: String
)

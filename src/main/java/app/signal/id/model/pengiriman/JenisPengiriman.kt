/*
 * Immutable id-and-nama pair; equality compares both fields, as data classes do.
 */
package app.signal.id.model.pengiriman

data class JenisPengiriman(
    val id: Int,
    val nama: String
)

/*
 * Immutable record; totalPajak is an Int while tahunPajak and date stay Strings.
 */
package app.signal.id.model.transaksi

data class DataTransaksi(
    val id: Int,
    val vehicle_name: String,
    val vehicle_no: String,
    val tahunPajak: String,
    val totalPajak: Int,
    val status: Int,
    val date: String
)

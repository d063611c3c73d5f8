/*
 * Holds one record of five nullable strings; the class has no serialization annotation, so any
 * mapping depends on the caller.
 */
package app.signal.id.domain.model.response.pelanggaran

data class Pelanggaran(
    val pelanggaran_type: String?,
    val pelanggaran_time: String?,
    val pelanggaran_location: String?,
    val payment_pelanggaran_status: String?,
    val bukti_img: String?
)

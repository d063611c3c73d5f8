/*
 * Serializable record of four nullable strings whose camelCase properties map to snake_case JSON
 * keys through SerialName; every field defaults to null, so absent keys still decode.
 */
package app.signal.id.domain.model.response.pengajuanpajak

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmissionLogin(
    @SerialName("area_code")
    val areaCode: String? = null,
    @SerialName("tnkb_no")
    val tnkbNo: String? = null,
    @SerialName("serial_back_code")
    val serialBackCode: String? = null,
    @SerialName("token")
    val token: String? = null
)

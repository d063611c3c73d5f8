/*
 * Holds a response of nullable text fields that kotlinx.serialization can encode and decode.
 */
package app.signal.id.domain.model.response.ranmor

import kotlinx.serialization.Serializable

/**
 * Keys match property names exactly, such as vehicle_chassis_no, because nothing renames them.
 */
@Serializable
data class CekRanmor (
    val nrkb: String?,
    val vehicle_chassis_no: String?,
    val stnk_date: String?,
    val status_stnk: String?,
    val status_pkb: String?,
    val status_swdkllj: String?,
    val result: String?,
    val result_desc: String?,
)

/*
 * Describes a check result with three nullable status flags, result text and its description.
 */
package app.signal.id.domain.model.response.checkranmor

import kotlinx.serialization.Serializable

/**
 * Snake-case property names serve directly as the serialized keys.
 */
@Serializable
data class CheckRanmor(
    val nrkb: String?,
    val vehicle_chassis_no: String?,
    val stnk_date: String?,
    val status_stnk: Boolean?,
    val status_pkb: Boolean?,
    val status_swdkllj: Boolean?,
    val result: String?,
    val result_desc: String?
)

/*
 * Carries one vehicle report record decoded by kotlinx.serialization, where every field except id
 * accepts a JSON null.
 */
package app.signal.id.domain.model.response.laporjual

import kotlinx.serialization.Serializable

/**
 * Property names are used as the JSON keys, so renaming a property changes the key it reads.
 */
@Serializable
data class GetReportSelling(
    val id: Int,
    val nrkb_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
    val status_name: String?,
    val last_updated_at: String?
)

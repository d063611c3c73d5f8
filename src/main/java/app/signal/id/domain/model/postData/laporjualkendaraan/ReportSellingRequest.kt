/*
 * Carries one vehicle sale report, with buyer details, sale date, city and file, every field
 * optional.
 */
package app.signal.id.domain.model.postData.laporjualkendaraan

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, and null defaults are left out unless the Json
 * instance enables encodeDefaults.
 */
@Serializable
data class ReportSellingRequest(
    val vehicle_id: Int? = null,
    val buyer_name: String? = null,
    val buyer_phone: String? = null,
    val selling_date: String? = null,
    val city_id: Int? = null,
    val file: String? = null,
)

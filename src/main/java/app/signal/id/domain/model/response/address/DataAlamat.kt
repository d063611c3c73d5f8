/*
 * Serializable address record with region names, postal code, label and receiver contact details.
 */
package app.signal.id.domain.model.response.address

import kotlinx.serialization.Serializable

/**
 * Every field is non-null and has no default, so decoding fails if any key is missing or null.
 */
@Serializable
data class DataAlamat(
    val profile_address_id: Int,
    val province_name: String,
    val city_name: String,
    val subdistrict_name: String,
    val postal_code: String,
    val label: String,
    val address: String,
    val receiver_name: String,
    val receiver_phone: String,
    val is_main: Boolean
)

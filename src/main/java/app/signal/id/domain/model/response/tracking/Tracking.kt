/*
 * Holds one tracking event for a barcode, decoded by kotlinx serialization, with every field
 * nullable.
 */
package app.signal.id.domain.model.response.tracking

import kotlinx.serialization.Serializable

@Serializable
data class Tracking(
    val barcode: String?,
    val officeCode: String?,
    val office: String?,
    val eventName: String?,
    val eventDate: String?,
    val description: String?
)

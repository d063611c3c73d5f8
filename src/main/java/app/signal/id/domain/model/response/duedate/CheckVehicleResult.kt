/*
 * Serializable response wrapper: the JSON key "data" fills dueDate, and any absent field defaults
 * to null.
 */
package app.signal.id.domain.model.response.duedate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckVehicleResult(
    val code: String? = null,
    @SerialName("data")
    val dueDate: DueDate? = null,
    val message: String? = null
)

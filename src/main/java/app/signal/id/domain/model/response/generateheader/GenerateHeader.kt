/*
 * Serializable holder for one nullable header string, mapped to JSON key Authorization.
 */
package app.signal.id.domain.model.response.generateheader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateHeader(
    @SerialName("Authorization")
    val authorization: String?
)

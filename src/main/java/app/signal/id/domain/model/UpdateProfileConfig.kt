/*
 * Five text values kept as one unit that kotlinx.serialization can encode.
 */
package app.signal.id.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateProfileConfig(
    val hint: String,
    val title: String,
    val editType: String,
    val nomor: String,
    val email: String
)

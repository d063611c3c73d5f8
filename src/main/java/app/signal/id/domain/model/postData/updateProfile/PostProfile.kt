/*
 * Serializable request body carrying a profile's nik, name and email as strings.
 */
package app.signal.id.domain.model.postData.updateProfile

import kotlinx.serialization.Serializable

@Serializable
data class PostProfile(
    val profile_nik: String,
    val profile_name: String,
    val profile_email: String
)

/*
 * Carries registration input, serialized under account_-prefixed JSON keys rather than the Kotlin
 * property names.
 */
package app.signal.id.domain.model.postData.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No validation happens here; both password fields are sent exactly as given.
 */
@Serializable
data class PostRegister(
    @SerialName("account_name") val fullName: String,
    @SerialName("account_email") val email: String,
    @SerialName("account_no") val phoneNumber: String,
    @SerialName("account_pwd") val password: String,
    @SerialName("account_pwd_confirm") val confirmPassword: String
)

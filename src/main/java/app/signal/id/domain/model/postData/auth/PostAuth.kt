/*
 * Holds login credentials, serialized under the account_no and account_pwd JSON keys instead of
 * the property names.
 */
package app.signal.id.domain.model.postData.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostAuth(
    @SerialName("account_no") val phoneNumber: String,
    @SerialName("account_pwd") val password: String
)

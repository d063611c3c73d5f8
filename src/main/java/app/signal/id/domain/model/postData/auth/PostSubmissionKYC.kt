/*
 * Holds three string values for submission, each serialized under its account_-prefixed JSON key.
 */
package app.signal.id.domain.model.postData.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostSubmissionKYC(
    @SerialName("account_nik") val nik: String,
    @SerialName("account_ktp") val ktp: String,
    @SerialName("account_face") val face: String
)

/*
 * Wraps one nullable payload string as a kotlinx.serialization request body.
 */
package app.signal.id.domain.model.postData.encryption

import kotlinx.serialization.Serializable

@Serializable
data class PostEncrypt(
        val payload: String?
)

/*
 * Serializable address data whose snake_case property names become the encoded field keys exactly
 * as written.
 */
package app.signal.id.domain.model.postData.tambahAlamat

import kotlinx.serialization.Serializable

@Serializable
data class PostTambahAlamat(
    val label: String,
    val postal_code_id: Int,
    val address: String,
    val receiver_name: String,
    val receiver_phone: String,
)

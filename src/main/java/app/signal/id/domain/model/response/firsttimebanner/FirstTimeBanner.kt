/*
 * Serializable banner record: nullable integer id plus nullable image string.
 */
package app.signal.id.domain.model.response.firsttimebanner

import kotlinx.serialization.Serializable

@Serializable
data class FirstTimeBanner(
    val banner_id: Int?,
    val banner_img: String?
)

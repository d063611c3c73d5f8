/*
 * Serializable record of one info entry: id, link, image string and drawable number, each
 * nullable.
 */
package app.signal.id.domain.model.response.info

import kotlinx.serialization.Serializable

@Serializable
data class Info(
    val info_id: Int?,
    val info_link: String?,
    val info_img: String?,
    val drawable: Int?
)

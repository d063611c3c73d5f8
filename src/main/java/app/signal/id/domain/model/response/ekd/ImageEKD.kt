/*
 * Serializable holder for one nullable string read from the digital_kd_img key.
 */
package app.signal.id.domain.model.response.ekd

import kotlinx.serialization.Serializable

@Serializable
data class ImageEKD(
    val digital_kd_img: String?
)

/*
 * Serializable holder for one nullable image string field in a response.
 */
package app.signal.id.domain.model.response.epengesahan

import kotlinx.serialization.Serializable

@Serializable
data class ImageEpengesahan(
    val digital_tax_img: String?
)

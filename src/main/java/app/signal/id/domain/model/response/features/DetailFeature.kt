/*
 * Serializable pair of nullable image and link strings, keyed by property name.
 */
package app.signal.id.domain.model.response.features

import kotlinx.serialization.Serializable

@Serializable
data class DetailFeature(
    val detail_img: String?,
    val detail_link: String?
)

/*
 * Serializable nullable integer id plus an optional list of DetailFeature entries.
 */
package app.signal.id.domain.model.response.features

import kotlinx.serialization.Serializable

@Serializable
data class Features(
    val feature_id: Int?,
    val feature_img: List<DetailFeature>?
)

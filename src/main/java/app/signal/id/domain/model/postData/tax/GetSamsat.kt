/*
 * Serializable holder for one required tax_history_id, encoded under that exact key.
 */
package app.signal.id.domain.model.postData.tax

import kotlinx.serialization.Serializable

@Serializable
data class GetSamsat(
    val tax_history_id: Int
)

/*
 * Holds one samsat record, and every field is nullable, so missing values stay null.
 */
package app.signal.id.domain.model.response.samsat

@kotlinx.serialization.Serializable
data class Samsat (
    val samsat_id :Int?,
    val samsat_name :String?,
    val samsat_address :String?,
    val samsat_zip :String?
)

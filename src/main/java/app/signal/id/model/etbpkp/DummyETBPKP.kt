/*
 * Immutable value pairing an integer id with a nama string, and equality compares both fields.
 */
package app.signal.id.model.etbpkp

data class DummyETBPKP(
    val id: Int,
    val nama: String
)

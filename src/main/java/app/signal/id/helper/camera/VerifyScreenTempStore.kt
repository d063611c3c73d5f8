/*
 * Shared singleton carrying a NIK value between screens; null until assigned.
 */
package app.signal.id.helper.camera

object VerifyScreenTempStore {
    var nikValue: String? = null
}

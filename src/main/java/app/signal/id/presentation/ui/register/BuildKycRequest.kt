/*
 * Builds the KYC request map, placing the NIK, KTP and face values under account-prefixed keys.
 */
package app.signal.id.presentation.ui.register

suspend fun buildKycRequest(nik: String, ktp: String, face: String): Map<String, String> = mapOf(
    "account_nik" to nik,
    "account_ktp" to ktp,
    "account_face" to face
)

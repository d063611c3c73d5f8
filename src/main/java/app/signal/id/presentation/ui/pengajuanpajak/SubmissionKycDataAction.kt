/*
 * Converts a PostSubmissionKYC into a JsonElement, using the default Json instance and the type's
 * generated serializer, without encrypting it.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.auth.PostSubmissionKYC
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class SubmissionKycDataAction(
    private val postSubmissionKyc: PostSubmissionKYC
) {
    fun run(): JsonElement {
        return Json.encodeToJsonElement(
            PostSubmissionKYC.serializer(),
            postSubmissionKyc
        )
    }
}

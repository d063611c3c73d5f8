/*
 * Wraps KYC JSON data in a PostData tagged with type kyc and the stored user token.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.domain.model.postData.PostData
import kotlinx.serialization.json.JsonElement

suspend fun RegisterViewModel.buildKycPostData(data: JsonElement): PostData = PostData(
    token = preference.getUserToken(),
    function = "kyc",
    data = data
)

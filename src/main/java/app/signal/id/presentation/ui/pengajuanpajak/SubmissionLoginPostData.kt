/*
 * Builds the PostData for the submission/login request from the given JSON and the user token
 * stored in viewModel.preference.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData

import kotlinx.serialization.json.JsonElement

suspend fun submissionLoginPostData(
    viewModel: PengajuanPajakOrangLainViewModel,
    jsonString: JsonElement,
): PostData =  PostData(
    function = "submission/login",
    token = viewModel.preference.getUserToken(),
    data = jsonString
)

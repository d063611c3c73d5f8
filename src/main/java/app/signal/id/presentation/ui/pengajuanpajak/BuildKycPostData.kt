/*
 * Wraps a JSON body in PostData aimed at the KYC submission path, carrying the user's stored
 * token.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import app.signal.id.domain.model.postData.PostData
import kotlinx.serialization.json.JsonElement

internal fun buildKycPostData(
    model: PengajuanPajakOrangLainViewModel,
    jsonString: JsonElement
) = PostData(
    function = "submission/kyc",
    token = model.preference.getUserToken(),
    data = jsonString
)

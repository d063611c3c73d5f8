/*
 * Sends the report with encrypted post data under the given authorization and hands the response
 * to getReportSellingResponse. There is no catch here, so exceptions reach the caller.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.domain.model.postData.PostData

internal suspend fun LaporJualViewModel.sendReportSelling(
    authorization: String,
    postData: PostData
) {
    println("call repository.storeReportSelling...")
    val response = repository.getReportSelling(
        authorization = authorization,
        postEncrypt = postData.doEncrypt()
    )
    println("call repository.storeReportSelling...")
    getReportSellingResponse(response)
}

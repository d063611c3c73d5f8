/*
 * Encrypts postData and sends it with the given authorization to the repository's store call. The
 * raw response is then handed to the view model's getStoreReportSelling to interpret. This
 * function catches nothing, so repository exceptions propagate to its caller.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData

suspend fun runStoreReportSelling(
    viewModel: LaporJualViewModel, authorization: String, postData: PostData
) {
    println("call repository.storeReportSelling...")
    val response = viewModel.repository.storeReportSelling(
        authorization = authorization, postData.doEncrypt()
    )
    println("call repository.storeReportSelling...")
    viewModel.getStoreReportSelling(
        response = response
    )
}

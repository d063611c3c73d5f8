/*
 * Encrypts postData and submits it with the header via repository.submitTambahAlamat. The response
 * goes to resultTambahAlamat, and exceptions propagate uncaught.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

internal suspend fun ProfileViewModel.submitTambahAlamatRequest(
    authorization: String,
    postData: PostData
) {
    val response = repository.submitTambahAlamat(
        authorization,
        postData.doEncrypt()
    )

    resultTambahAlamat(response)
}

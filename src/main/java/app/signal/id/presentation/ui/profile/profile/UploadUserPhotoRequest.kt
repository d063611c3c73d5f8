/*
 * Encrypts the photo data off the main thread and sends it with the given authorization through
 * the view model's repository. The raw response then goes to getUploadUserPhoto for handling.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun uploadUserPhotoRequest(
    viewModel: ProfileViewModel,
    authorization: String,
    data: PostData
) {
    val encrypt = withContext(Dispatchers.Default) {
        data.doEncrypt()
    }

    val response = viewModel.repository.uploadUserPhoto(
        authorization,
        encrypt
    )

    viewModel.getUploadUserPhoto(response)
}

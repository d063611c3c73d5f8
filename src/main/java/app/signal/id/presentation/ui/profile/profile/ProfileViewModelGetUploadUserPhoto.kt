/*
 * Decrypts the reply to a user-photo upload as a single string and, on success, raises the
 * update-done flag and marks loading as LOADED; otherwise it sets an ERROR state.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.serializer

suspend fun ProfileViewModel.handleUploadUserPhotoResponse(response: Response<Encrypt<String?>>) {
    try {
        when (response) {
            is Response.Success -> {
                val data = response.data.doDecrypt(String.serializer())
                // The decrypted string payload is never read; only a status of true counts, so
                // false or null gives ERROR.
                if (data.status == true) {
                    _isUpdateDone.value = true
                    _loadingState.value = LoadingState.LOADED
                } else {
                    _loadingState.value = LoadingState.ERROR(data.errorMessage)
                }
            }
            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception){
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

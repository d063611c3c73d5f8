/*
 * Turns the encrypted reply to a password change into ProfileViewModel state. A transport success
 * is decrypted as a list of strings, and its status flag chooses between LOADED with
 * _isSuccessUpdatePassword raised, or ERROR carrying the decrypted error message. Transport errors
 * and exceptions also end in ERROR.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal fun ProfileViewModel.handleUpdatePasswordResult(response: Response<Encrypt<String?>>) {
    try {
        when(response) {
            is Response.Success -> {
                println("ChangePasswordResp")
                val data = response.data.doDecrypt(ListSerializer(String.serializer()))
                println(data.data)
                // The status is compared with true, so a null status takes the ERROR branch just
                // as false does.
                if (data.status == true) {
                    _loadingState.value = LoadingState.LOADED
                    _isSuccessUpdatePassword.value = true
                } else {
                    _loadingState.value = LoadingState.ERROR(errorMessage = data.errorMessage)
                }
            }
            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(errorMessage = extractBackendErrorMessage(response.message))
            }
        }
    } catch (e: Exception) {
        // Any exception from decrypting or deserializing is reported through its message, which
        // can be null.
        _loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}

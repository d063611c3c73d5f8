/*
 * Turns the encrypted account-creation response into register view model state. A success payload
 * is decrypted as a list of strings, and only a status of true sets LOADED and _isRegisterDone. A
 * false or null status, or a transport error, sets an ERROR state instead.
 */
package app.signal.id.presentation.ui.register

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal fun RegisterViewModel.handleRegisteredUser(
    response: Response<Encrypt<String>>
) {
    when (response) {
        is Response.Success -> {
            // The decrypted result shadows the parameter name from here on.
            val response = (response.data).doDecrypt(ListSerializer(String.serializer()))
            if (response.status == true) {
                _loadingState.value = LoadingState.LOADED
                _isRegisterDone.value = true
            } else {
                _loadingState.value = LoadingState.ERROR(response.errorMessage)
                println("respError")
                println(response.errorMessage)
            }
        }
        is Response.Error -> {
            extractBackendErrorMessage(response.message)
            // The raw error message is passed through extractBackendErrorMessage before it is
            // shown.
            val responseMessage = extractBackendErrorMessage(response.message)
            println("responseErrorAuth")
            println(responseMessage)
            _loadingState.value = LoadingState.ERROR(responseMessage)
        }
    }
}

/*
 * Decrypts the reply to a notification update. On success it raises _isNotificationUpdate on the
 * HomeViewModel; otherwise it records an ERROR loading state with the server's or the exception's
 * message.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt

import kotlinx.serialization.builtins.serializer

internal suspend fun handleUpdateNotificationResponse(
    response: Response<Encrypt<String>>,
    viewModel: HomeViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("UpdateNotificationResponse")
                // The decrypted payload is a plain String that is only printed. Success depends on
                // status alone, and a null status is treated as failure.
                val decryptData = response.data.doDecrypt(String.serializer())
                println(decryptData.data)
                if (decryptData.status == true) {
                    viewModel._loadingState.value = LoadingState.LOADED
                    viewModel._isNotificationUpdate.value = true
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(decryptData.errorMessage)
                }
            }

            is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        // A decryption failure is also caught here, so no exception reaches the caller.
        println("errorExceptionResponse")
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}

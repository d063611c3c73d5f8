/*
 * Turns the encrypted reply to a notification-delete request into HomeViewModel state. A decrypted
 * reply whose status is true marks loading done and raises the delete flag. Any other outcome sets
 * an error state with the best message available, including an exception thrown while decrypting.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.serializer

fun handleDeleteNotificationResponse(
    response: Response<Encrypt<String>>,
    viewModel: HomeViewModel
) {
    try {
        when(response){
            is Response.Success -> {
                println("DeleteNotificationResponse")
                val signal = response.data.doDecrypt(String.serializer())
                println(signal.data)
                // Only an explicit true counts; a false or null status takes the error branch with
                // the server's error message.
                if(signal.status == true){
                    viewModel._loadingState.value = LoadingState.LOADED
                    viewModel._isNotificationDelete.value = true
                }else{
                    viewModel._loadingState.value = LoadingState.ERROR(errorMessage = signal.errorMessage)
                }
            }
            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(errorMessage = response.message)
            }
        }
    } catch (e: Exception){
        println("errorExceptionResponse")
        viewModel._loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}

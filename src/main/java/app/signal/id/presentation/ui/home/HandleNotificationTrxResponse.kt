/*
 * Decrypts the notification transaction reply into a list, stores it on HomeViewModel and marks
 * loading done. An unsuccessful status, missing data, a failed request or an exception while
 * decrypting each end in an error state instead.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.notification.NotificationTrx
import kotlinx.serialization.builtins.ListSerializer

fun handleNotificationTrxResponse(
    response: Response<Encrypt<List<NotificationTrx>>>,
    viewModel: HomeViewModel
) {
    try {
        when(response){
            is Response.Success -> {
                println("NotificationResponse")
                val signal = response.data.doDecrypt(ListSerializer(NotificationTrx.serializer()))
                println(signal.data)
                // Both checks must pass: status must be exactly true and data must be non-null. An
                // empty list still counts as data and is stored, so the screen shows as loaded
                // with no items.
                if(signal.status == true){
                    if(signal.data != null){
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._listNotification.value = signal.data
                    }else{
                        viewModel._loadingState.value = LoadingState.ERROR(errorMessage = signal.errorMessage)
                    }
                }else{
                    viewModel._loadingState.value = LoadingState.ERROR(errorMessage = signal.errorMessage)
                }
            }
            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(errorMessage = response.message)
            }
        }
    }catch (e: Exception){
        viewModel._loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}

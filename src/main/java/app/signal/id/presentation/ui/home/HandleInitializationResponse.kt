/*
 * Decrypts the app-initialization reply and pushes it into HomeViewModel. Data that is present
 * goes to processInitializationData after loading is marked done. Missing data, a failed request
 * or an exception each become an error state.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.initialization.Initialization

fun handleInitializationResponse(
    response: Response<Encrypt<Initialization>>,
    viewModel: HomeViewModel
) {
    try {
        when(response){
            is Response.Success -> {
                val signal = response.data.doDecrypt(Initialization.serializer())
                if(signal.data != null){
                    viewModel._loadingState.value = LoadingState.LOADED
                    viewModel.processInitializationData(signal.data as Initialization?)
                }else{
                    viewModel._loadingState.value = LoadingState.ERROR(errorMessage = signal.errorMessage)
                }
                // This runs for every decrypted reply, even one without data. The code is compared
                // as text, so 30 gives true, while a null code becomes "null" and gives false.
                viewModel._updateApp.value = signal.code.toString() == "30"
            }
            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(errorMessage = response.message)
            }
        }
    }catch (e: Exception){
        viewModel._loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}

/*
 * Decrypts a tax lookup result and publishes it on the HomeViewModel's state holders, so the
 * screen leaves the loading state and either shows the data or an error. Every path writes a
 * loading state, including an exception thrown while decrypting.
 */
package app.signal.id.presentation.ui.home

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tax.TaxNonLogin

// Handle TaxNonLogin response
internal suspend fun handleTaxResponse(
    response: Response<Encrypt<TaxNonLogin>>,
    viewModel: HomeViewModel
) {
    try {
        when (response) {
            is Response.Success -> {
                println("TaxNonLoginResponse")
                val decryptData = response.data.doDecrypt(TaxNonLogin.serializer())
                println(decryptData.data)
                // The status is compared with true, so a null status counts as failure. A
                // successful status with null data is still reported as an error, using the
                // decrypted errorMessage.
                if (decryptData.status == true) {
                    if (decryptData.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._isSearchSuccess.value = true
                        viewModel._datatax.value = decryptData.data
                    } else {
                        viewModel._loadingState.value =
                            LoadingState.ERROR(decryptData.errorMessage)
                    }
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(decryptData.errorMessage)
                }
            }

            is Response.Error -> viewModel._loadingState.value = LoadingState.ERROR(response.message)
        }
    } catch (e: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}

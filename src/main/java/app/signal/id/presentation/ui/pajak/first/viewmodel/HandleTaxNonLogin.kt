/*
 * Turns a repository result for the tax lookup into view-model state. A success is decrypted into
 * a TaxNonLogin envelope. A true status with a payload publishes the payload, sets the search flag
 * and marks loading done. Every other outcome, including a thrown exception, becomes an ERROR
 * loading state with whatever message is available.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.tax.TaxNonLogin
import kotlinx.coroutines.launch

fun PajakViewModel.getTaxNonLogin(response: Response<Encrypt<TaxNonLogin>>) {
    // Work runs in viewModelScope, so the function returns at once and the state changes follow
    // asynchronously.
    viewModelScope.launch {
        try {
            when (response) {
                is Response.Success -> {

                    println("TaxNonLoginResponse")

                    val data = response.data.doDecrypt(TaxNonLogin.serializer())

                    println(data.data)

                    when {

                        // Comparing to true sends a null status to the error branch, the same as
                        // false.
                        data.status == true -> {

                            if (data.data != null) {

                                _loadingState.value = LoadingState.LOADED
                                _isSearchSuccess.value = true

                                _taxNonLogin.value = data.data

                            } else {
                                _loadingState.value = LoadingState.ERROR(data.errorMessage)
                            }
                        }

                        else -> {
                            _loadingState.value = LoadingState.ERROR(data.errorMessage)
                        }
                    }
                }

                is Response.Error -> {
                    _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}

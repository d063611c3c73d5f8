/*
 * Follows the same flow as the acceptance-type handler, applied to the address list. The encrypted
 * success payload is decrypted with a DataAlamat list serializer and stored in _dataAlamat
 * together with LOADED. A false or null status, missing data, an error response or an exception
 * each end in LoadingState.ERROR.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer

internal fun handleAlamatResponse(
    viewModel: PembayaranPajakViewModel,
    response: Response<Encrypt<List<DataAlamat>>>,
) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val responseData = response.data.doDecrypt(ListSerializer(DataAlamat.serializer()))
                println(responseData.data)
                // Both checks must pass: a true status with null data still reports the server's
                // errorMessage, which may itself be null.
                if (responseData.status == true) {
                    if (responseData.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        viewModel._dataAlamat.value = responseData.data
                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(responseData.errorMessage)
                    }
                } else {
                    viewModel._loadingState.value = LoadingState.ERROR(responseData.errorMessage)
                }
            }

            is Response.Error -> {
                viewModel._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        viewModel._loadingState.value = LoadingState.ERROR(e.message)
    }
}

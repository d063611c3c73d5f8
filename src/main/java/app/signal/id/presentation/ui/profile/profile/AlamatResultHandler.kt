/*
 * Turns the encrypted address-list response into ProfileViewModel state. handle decrypts the
 * payload as a list of DataAlamat. Only when status is true and data is non-null does it set
 * LOADED and publish the list in _dataAlamat. Every other outcome, including an Error response or
 * an exception during decryption, sets ERROR with the best available message and leaves
 * _dataAlamat unchanged.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer

class AlamatResultHandler(
    private val response: Response<Encrypt<List<DataAlamat>>>,
    private val viewModel:ProfileViewModel

) {
    fun handle() {
        try {
            when (response) {
                is Response.Success -> {
                    println("AlamatResp")
                    val decryptedResponse = response.data.doDecrypt(
                        ListSerializer(DataAlamat.serializer())
                    )
                    val data = decryptedResponse.data
                    println(data)
                    // status is compared with true, so a null status counts as failure; a true
                    // status with null data is also a failure that reports errorMessage.
                    if (decryptedResponse.status == true) {
                        if (decryptedResponse.data != null) {
                            viewModel._loadingState.value = LoadingState.LOADED
                            viewModel._dataAlamat.value =
                                decryptedResponse.data
                        } else {
                            viewModel._loadingState.value =
                                LoadingState.ERROR(
                                    decryptedResponse.errorMessage
                                )
                        }
                    } else {
                        viewModel._loadingState.value =
                            LoadingState.ERROR(
                                decryptedResponse.errorMessage
                            )
                    }
                }

                is Response.Error -> {
                    viewModel._loadingState.value =
                        LoadingState.ERROR(
                            response.message
                        )
                }
            }
        } catch (e: Exception) {
            // Any exception from decryption or decoding becomes an error state carrying the
            // exception's message instead of propagating to the caller.
            viewModel._loadingState.value =
                LoadingState.ERROR(
                    e.message
                )
        }
    }
}

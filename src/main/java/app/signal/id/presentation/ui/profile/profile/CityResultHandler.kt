/*
 * Turns the encrypted city-list response into ProfileViewModel state by decoding a list of City
 * and publishing it in _dataCity. Only a true status with non-null data yields LOADED. Every other
 * outcome, including an exception during decryption, yields ERROR and leaves _dataCity as it was.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.City
import kotlinx.serialization.builtins.ListSerializer

class CityResultHandler(
    private val response: Response<Encrypt<List<City>>>,
    private val viewModel:ProfileViewModel

) {
    fun handle() {
        try {
            when (response) {
                is Response.Success -> {
                    println("AlamatResp")
                    val decryptedResponse = response.data.doDecrypt(
                        ListSerializer(City.serializer())
                    )
                    val data = decryptedResponse.data
                    println(data)
                    // For example, status true with data null, or status null, both end in ERROR
                    // carrying errorMessage.
                    if (decryptedResponse.status == true) {
                        if (decryptedResponse.data != null) {
                            // LOADED is set before _dataCity, so a collector of the loading state
                            // may see LOADED just before the list arrives.
                            viewModel._loadingState.value =
                                LoadingState.LOADED
                            viewModel._dataCity.value = decryptedResponse.data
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
            // Exceptions from decryption or decoding end here as an error state carrying the
            // exception's message.
            viewModel._loadingState.value =
                LoadingState.ERROR(
                    e.message
                )
        }
    }
}

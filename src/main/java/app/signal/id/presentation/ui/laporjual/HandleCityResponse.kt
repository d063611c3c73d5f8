/*
 * Turns an encrypted city-list response into UI state: on success it decrypts the payload and
 * publishes the cities, otherwise it records an error. Both state flows are written from here, and
 * the loading state is written before the data.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.City
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun LaporJualViewModel.handleCityResponse(response: Response<Encrypt<List<City>>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("CityResp")
                val result =
                    response.data.doDecrypt(ListSerializer(City.serializer()))
                println(result.data)
                // The cities are published only when status is true and data is non-null; in
                // either other case the decrypted errorMessage is shown, so a true status with no
                // data still counts as an error.
                if (result.status == true) {
                    if (result.data != null) {
                        _loadingState.value = LoadingState.LOADED
                        _dataCity.value = result.data
                    } else {
                        _loadingState.value = LoadingState.ERROR(result.errorMessage)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR(result.errorMessage)
                }
            }

            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        // Decryption or deserialization failures end up here as an error state.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

/*
 * Turns an encrypted province-list response into UI state: on success it decrypts the payload and
 * publishes the provinces to _dataProvince, otherwise it sets an error. Its checks match the city
 * handler's step for step.
 */
package app.signal.id.presentation.ui.laporjual

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.Province
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun LaporJualViewModel.handleProvinceResponse(response: Response<Encrypt<List<Province>>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val result =
                    response.data.doDecrypt(ListSerializer(Province.serializer()))
                println(result.data)
                // Success needs both status == true and non-null data; a null status counts the
                // same as false and shows the decrypted errorMessage.
                if (result.status == true) {
                    if (result.data != null) {
                        _loadingState.value = LoadingState.LOADED
                        _dataProvince.value = result.data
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
        // Any exception, including one from doDecrypt, becomes an error state here.
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

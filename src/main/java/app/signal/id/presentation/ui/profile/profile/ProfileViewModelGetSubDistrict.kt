/*
 * Decrypts a sub-district list from a call result and publishes it with a LOADED state, or sets an
 * ERROR state. Any exception inside, including one thrown while decrypting, is caught and turned
 * into an ERROR carrying that exception's message.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.SubDistrict
import kotlinx.serialization.builtins.ListSerializer

suspend fun ProfileViewModel.handleSubDistrictResponse(response: Response<Encrypt<List<SubDistrict>>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val data = response.data.doDecrypt(ListSerializer(SubDistrict.serializer()))
                println(data.data)
                // Only a status of true passes; false or null counts as failure, and true with a
                // null list also ends in ERROR with the decrypted error message.
                if (data.status == true) {
                    if (data.data != null) {
                        _loadingState.value = LoadingState.LOADED
                        _subDistrict.value = data.data
                    } else {
                        _loadingState.value = LoadingState.ERROR(data.errorMessage)
                    }
                } else {
                    _loadingState.value = LoadingState.ERROR(data.errorMessage)
                }
            }
            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception){
        _loadingState.value = LoadingState.ERROR(e.message)
    }
}

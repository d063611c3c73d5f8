/*
 * Decrypts a village list from a call result and stores it in the village data with a LOADED
 * state, or sets an ERROR state otherwise. Every step sits inside one try, so a decryption failure
 * becomes an ERROR with the exception's message.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.Village
import kotlinx.serialization.builtins.ListSerializer

suspend fun ProfileViewModel.handleVillageResponse(response: Response<Encrypt<List<Village>>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val data = response.data.doDecrypt(ListSerializer(Village.serializer()))
                println(data.data)
                if (data.status == true) {
                    // A status of true alone is not enough: a null list after a successful status
                    // still yields ERROR, carrying the decrypted error message.
                    if (data.data != null) {
                        _loadingState.value = LoadingState.LOADED
                        _dataVillage.value = data.data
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

/*
 * Decrypts a province-list response into List<Province> and publishes it in _dataProvince, with
 * _loadingState reporting the outcome. The list is replaced only when status is exactly true and
 * data is non-null. Otherwise ERROR carries the decrypted errorMessage, the backend message or the
 * exception's message, and the old province list stays.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.Province
import kotlinx.serialization.builtins.ListSerializer

fun handleProvince(response: Response<Encrypt<List<Province>>>, model: ProfileViewModel) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val userProfile = response.data.doDecrypt(ListSerializer(Province.serializer()))
                println(userProfile.data)
                // Because of the explicit comparison with true, a null status is treated like
                // false.
                if (userProfile.status == true) {
                    if (userProfile.data != null) {
                        model._loadingState.value = LoadingState.LOADED
                        model._dataProvince.value = userProfile.data
                    } else {
                        model._loadingState.value = LoadingState.ERROR(userProfile.errorMessage)
                    }
                } else {
                    model._loadingState.value = LoadingState.ERROR(userProfile.errorMessage)
                }
            }

            is Response.Error -> {
                model._loadingState.value = LoadingState.ERROR(response.message)
            }
        }
    } catch (e: Exception) {
        model._loadingState.value = LoadingState.ERROR(e.message)
    }
}

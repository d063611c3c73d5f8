/*
 * Maps a main-address response onto the ViewModel's loading state only. The decrypted list of
 * strings is printed but not stored here. Loading becomes LOADED only when status is true and data
 * is non-null. Every other path ends in ERROR with the best available message, including an
 * exception thrown while decrypting or writing state.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

fun handleMainAddress(response: Response<Encrypt<List<String?>>>, model: ProfileViewModel) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val userProfile = response.data.doDecrypt(ListSerializer(String.serializer()))
                println(userProfile.data)
                if (userProfile.status == true) {
                    // A non-null but empty list still counts as success.
                    if (userProfile.data != null) {
                        model._loadingState.value = LoadingState.LOADED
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

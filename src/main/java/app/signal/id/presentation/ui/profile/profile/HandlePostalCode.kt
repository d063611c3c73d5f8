/*
 * Decrypts a postal-code lookup into a list of KodePos and publishes it through _postalCodes, with
 * the loading state tracking the outcome. Only a true status with non-null data replaces the list.
 * A false or null status, null data, a transport error or an exception while decrypting sets ERROR
 * and leaves the previous _postalCodes value in place.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.province.KodePos
import kotlinx.serialization.builtins.ListSerializer

fun handlePostalCode(response: Response<Encrypt<List<KodePos>>>, model: ProfileViewModel) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val userProfile = response.data.doDecrypt(ListSerializer(KodePos.serializer()))
                println(userProfile.data)
                if (userProfile.status == true) {
                    if (userProfile.data != null) {
                        // An empty list is published as a normal result.
                        model._loadingState.value = LoadingState.LOADED
                        model._postalCodes.value = userProfile.data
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

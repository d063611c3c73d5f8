/*
 * Decrypts a profile response. On a true status with non-null data, it stores the Profile in
 * model.preference and in _userProfile and marks loading done. Every failure path sets ERROR with
 * the decrypted, backend or exception message and leaves both copies of the profile unchanged.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.profile.Profile

fun handleProfile(response: Response<Encrypt<Profile>>, model: ProfileViewModel) {
    try {
        when (response) {
            is Response.Success -> {
                val userProfile =
                    response.data.doDecrypt(Profile.serializer())
                if (userProfile.status == true) {
                    if (userProfile.data != null) {
                        // The profile is saved first, so if saveUserProfile throws, the catch sets
                        // ERROR and _userProfile keeps its previous value.
                        model.preference.saveUserProfile(userProfile.data as Profile)
                        model._loadingState.value = LoadingState.LOADED
                        model._userProfile.value = userProfile.data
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

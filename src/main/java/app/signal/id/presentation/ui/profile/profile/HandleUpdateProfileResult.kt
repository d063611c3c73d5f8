/*
 * Handles the encrypted reply to a profile edit. On a true status, editType chooses which success
 * flag to raise. LOADED, _isOTPSent and an incremented countOTPSent follow. A false or null status
 * sets ERROR, clears _isOTPSent and sets the counter to 3. Transport errors and exceptions only
 * set ERROR, leaving the OTP state as it was.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.extractBackendErrorMessage
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal fun ProfileViewModel.handleUpdateProfileResult(response: Response<Encrypt<String?>>, editType: String) {
    try {
        when(response) {
            is Response.Success -> {
                println("UPDATE PROFILE")
                val data = response.data.doDecrypt(ListSerializer(String.serializer()))
                println(data.data)
                if (data.status == true) {
                    // This is an exact, case-sensitive match, so "Phone" or any other value goes
                    // to the profile branch.
                    if (editType == "phone") {
                        _isUpdatePhone.value = true
                    } else if (editType == "email") {
                        _isUpdateEmail.value = true
                    } else {
                        _isSuccessUpdatePrfoile.value = true
                    }
                    _loadingState.value = LoadingState.LOADED

                    _isOTPSent.value = true
                    // Counts successful sends, so two successful edits starting from 0 leave it at
                    // 2.
                    countOTPSent += 1
                } else {
                    // This reads data.message, whereas the password handler reads
                    // data.errorMessage.
                    _loadingState.value = LoadingState.ERROR(errorMessage = data.message.toString())

                    _isOTPSent.value = false
                    // The value is assigned rather than incremented, so a failure leaves the
                    // counter at 3 whatever it held before.
                    countOTPSent = 3
                }
            }
            is Response.Error -> {
                _loadingState.value = LoadingState.ERROR(errorMessage = extractBackendErrorMessage(response.message))
            }
        }
    } catch (e: Exception) {
        _loadingState.value = LoadingState.ERROR(errorMessage = e.message)
    }
}

/*
 * Handles the response to a favorite-vehicle update. A success is decrypted into an envelope whose
 * list payload is only printed, and the outcome is judged by its status alone. A true status
 * raises the update flag and marks loading done, while anything else, whether an error response or
 * an exception, ends in an ERROR loading state.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun PajakViewModel.getUpdateFavoriteVehicle(response: Response<Encrypt<List<String?>>>) {
    viewModelScope.launch {
        try {
            when (response) {

                is Response.Success -> {

                    println("FavoriteVehicleResp")
                    val data = response.data.doDecrypt(ListSerializer(String.serializer().nullable))

                    println(data.data)

                    when {
                        data.status == true -> {

                            // This function never resets the flag to false, so a later failed
                            // update leaves it true.
                            _isUpdateFavoriteSuccess.value = true
                            _loadingState.value = LoadingState.LOADED
                        }

                        else -> {
                            _loadingState.value = LoadingState.ERROR(data.errorMessage)
                        }
                    }

                }

                is Response.Error -> {
                    _loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            _loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}

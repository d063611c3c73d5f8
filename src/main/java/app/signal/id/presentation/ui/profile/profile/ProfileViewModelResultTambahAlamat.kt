/*
 * Decrypts a string-list reply and, on success, stores it in _submitTambahAlamat, raises
 * _isSuccessTambahAlamat and sets LOADED; otherwise it sets an ERROR state. Any exception inside,
 * such as a decryption failure, is caught and reported as ERROR with its message.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

suspend fun ProfileViewModel.handleResultTambahAlamatResponse(response: Response<Encrypt<List<String?>>>) {
    try {
        when (response) {
            is Response.Success -> {
                println("AlamatResp")
                val data = response.data.doDecrypt(ListSerializer(String.serializer()))
                println(data.data)
                if (data.status == true) {
                    // The success flag is raised only when status is true and the list is
                    // non-null; an empty list is still non-null, so it counts as success.
                    if (data.data != null) {
                        _loadingState.value = LoadingState.LOADED
                        _submitTambahAlamat.value = data.data
                        _isSuccessTambahAlamat.value = true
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

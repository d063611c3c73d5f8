/*
 * Fetches the city list using an authorization header the caller has already built. The PostData
 * is encrypted and sent through repository.getCity, and the decrypted list is posted to the city
 * LiveData together with a success state.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.province.City
import com.telrerix.app.data.state.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PengesahanViewModel.getCityForAuthorization(
    viewModelScope: CoroutineScope,
    postData: PostData,
    authorization: String
) {
    // Request, decryption and state updates all run in the caller's scope, with no try; a failure
    // is posted as failed by requestErrorHandler.
    viewModelScope.launch(requestErrorHandler) {
        val response = repository.getCity(authorization, postData.doEncrypt()).await()

        if (response.isSuccessful && response.body() != null) {
            val responseWithDecrypt: Signal<List<City>>? = response.body()?.let {
                doDecrypt<List<City>>(it)
            }

            // A body without data is reported as failed with the server's message, which may be
            // null. This includes the case where doDecrypt returns null.
            if (responseWithDecrypt?.data != null) {
                _city.postValue(responseWithDecrypt.data)
                _loadingState.postValue(LoadingState.successState)
            } else {
                _loadingState.postValue(LoadingState.failed(responseWithDecrypt?.errorMessage))
            }
        } else {
            checkErrorResponse(response)
        }
    }
}

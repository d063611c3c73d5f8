/*
 * Loads the province list: it posts a running state, builds a "province" request with the session
 * token and no data, and lets generateAuthHeader pass an authorization to a callback that sends
 * the encrypted request in scope. A decrypted non-null list goes to _province with a success
 * state; otherwise a failed state or checkErrorResponse reports it.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.province.Province
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PengesahanViewModel.getProvinceBlock(scope: CoroutineScope) {
	try {
		_loadingState.postValue(LoadingState.runningState)
		
		val post = PostData(function = "province", token = appSession.userToken?.token)
		// The callback launches separately, so failures during the request or decrypt escape this
		// try block and reach the scope's requestErrorHandler.
		generateAuthHeader(scope, post) { authorization ->
			scope.launch {
				val response = repository.getProvince(authorization, post.doEncrypt()).await()
				
				// Both checks are needed, since a successful response can still have a null body.
				if (response.isSuccessful && response.body() != null) {
					val signal = response.body()?.doDecrypt<List<Province>>()
					if (signal?.data != null) {
						_province.postValue(signal.data)
						_loadingState.postValue(LoadingState.successState)
					} else {
						// A null signal or null errorMessage gives a failed state with no message.
						_loadingState.postValue(LoadingState.failed(signal?.errorMessage))
					}
				} else {
					checkErrorResponse(response)
				}
			}
		}
		
	} catch (e: Exception) {
		crashlytics.sendCustomLog(appSession) {
			key("log", "Error while getting provinces")
			key("screen", PengesahanViewModel::class.simpleName.toString())
			e.printStackTrace()
			key("error", e.stackTraceToString())
		}
		_loadingState.postValue(LoadingState.failed(e.message))
	}
}

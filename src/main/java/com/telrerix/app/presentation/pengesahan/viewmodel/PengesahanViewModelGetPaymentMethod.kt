package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PengesahanViewModel.getPaymentMethodBlock(scope: CoroutineScope) {
	try {
		_loadingState.postValue(LoadingState.runningState)
		
		// If checkVehicle has no value, payment_id is sent as null.
		val param = mapOf(
			"payment_id" to checkVehicle.value?.tax_history_id
		)
		val post = PostData(function = "payment", token = appSession.userToken?.token, data = param)
		// The request runs in a coroutine launched from the auth callback, so this function
		// returns before the response arrives. The catch below does not see errors thrown inside
		// that launch; getPaymentMethod's requestErrorHandler posts them as failed.
		generateAuthHeader(scope, post) { authorization ->
			scope.launch {
				val response = repository.getPaymentMethod(authorization, post.doEncrypt()).await()
				
				// A successful response must also carry a body; otherwise it goes to
				// checkErrorResponse.
				if (response.isSuccessful && response.body() != null) {
					val signal = response.body()?.doDecrypt<List<PaymentMethod>>()
					// A decrypted reply without data counts as failure and passes its
					// errorMessage, which may be null.
					if (signal?.data != null) {
						_paymentMethod.postValue(signal.data)
						_loadingState.postValue(LoadingState.successState)
					} else {
						_loadingState.postValue(LoadingState.failed(signal?.errorMessage))
					}
				} else {
					checkErrorResponse(response)
				}
			}
		}
		
	} catch (e: Exception) {
		crashlytics.sendCustomLog(appSession) {
			key("log", "Error while fetching payment method")
			key("screen", PengesahanViewModel::class.simpleName.toString())
			e.printStackTrace()
			key("error", e.stackTraceToString())
		}
		_loadingState.postValue(LoadingState.failed(e.message))
	}
}

/*
 * Starts a payment-detail fetch: it posts a running state, builds a "paymentdetail" request with
 * the session token, and hands it to generateAuthHeader with the callback from
 * getPaymentInfoAuthCallback.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope

internal suspend fun PengesahanViewModel.getPaymentInfoBlock(scope: CoroutineScope) {
	try {
		_loadingState.postValue(LoadingState.runningState)
		
		val param = mapOf(
			"payment_id" to null
		)
		val post = PostData(function = "paymentdetail", token = appSession.userToken?.token, data = param)
		generateAuthHeader(scope, post, getPaymentInfoAuthCallback(scope, post))
		
	} catch (e: Exception) {
		crashlytics.sendCustomLog(appSession, paymentInfoErrorLog(e))
		
		// If e.message is null, the failed state carries no message text.
		_loadingState.postValue(LoadingState.failed(e.message))
	}
}

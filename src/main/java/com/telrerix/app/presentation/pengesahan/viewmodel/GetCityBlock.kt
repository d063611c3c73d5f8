/*
 * Starts the city lookup for one province by building a PostData with the "city" function, the
 * session token and province_id, then passing it to generateAuthHeader, whose callback forwards
 * the header to getCityForAuthorization.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope

fun PengesahanViewModel.getCityBlock(scope: CoroutineScope, provinceId: Int) {
    val params = mapOf("province_id" to provinceId)
    try {
        _loadingState.postValue(LoadingState.runningState)
        val method = "city"
        val postData: PostData = PostData(
            function = method, token = appSession.userToken?.token, data = params
        )
        generateAuthHeader(scope, postData, { authorization -> getCityForAuthorization(scope, postData, authorization) })
    } catch (error: Exception) {
        // Only exceptions thrown synchronously inside the try reach this block, where they are
        // logged and turned into a failed loading state.
        crashlytics.sendCustomLog(this.appSession) {
            key("log", "Error while getting cities")
            key("screen", PengesahanViewModel::class.simpleName.toString())
            error.printStackTrace()
            key("error", error.stackTraceToString())
        }
        _loadingState.postValue(LoadingState.failed(error.message))
    }
}

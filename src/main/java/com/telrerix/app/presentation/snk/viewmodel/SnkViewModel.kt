/*
 * Fetches the terms content on the IO dispatcher and publishes it as a string through snkLoaded,
 * reporting progress and errors through the inherited _loadingState. The request data carries the
 * session token, is encrypted, and is sent with a header built by generateAuthHeader. The reply is
 * decrypted into CmsContent, and its cms_content is posted. All results use postValue because the
 * work runs off the main thread.
 */
package com.telrerix.app.presentation.snk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.faq.CmsContent
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

class SnkViewModel : BaseViewModel() {

    /**
     * Only this class writes the content; the activity reads it through the read-only snkLoaded.
     */
    private val _snkLoaded = MutableLiveData<String>()
    val snkLoaded: LiveData<String> = _snkLoaded

    fun getSnk() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // Running is posted first so observers can show progress before the network call.
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "term",
                    token = appSession.userToken?.token
                )
                generateAuthHeader(this, postData) { auth ->
                    launch {
                        // Failures in encryption, the request or decryption are caught here and
                        // posted as failed with the exception message; they do not reach the outer
                        // catch.
                        runCatching {
                        val params = postData.doEncrypt()
                        val response = repository.getTerm(auth, params).await()
                        if (response.isSuccessful) {
                            // A successful response with a null body is handed to
                            // checkErrorResponse.
                            response.body()?.let { responseData ->
                                val signal = doDecrypt<CmsContent>(responseData)
                                // If decryption yields null or has no data, the state becomes
                                // failed with the payload's errorMessage, or with null when the
                                // payload itself is null.
                                signal?.data?.let {
                                    _snkLoaded.postValue(it.cms_content)
                                    _loadingState.postValue(LoadingState.successState)
                                } ?: _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                            } ?: checkErrorResponse(response)
                        } else
                            checkErrorResponse(response)
                        }.onFailure { _loadingState.postValue(LoadingState.failed(it.message)) }
                    }
                }
            } catch (e: Exception) {
                // This catch handles exceptions thrown while building the request or calling
                // generateAuthHeader. It logs a message and the exception text to Crashlytics
                // before reporting the failure.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching term and conditions")
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

}

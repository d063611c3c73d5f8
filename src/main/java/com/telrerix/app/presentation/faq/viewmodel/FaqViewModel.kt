/*
 * Fetches the FAQ text on request and publishes it through faqLoaded, with progress and failure
 * reported through the inherited _loadingState. getFaq builds a PostData for the "faq" function
 * with the session token and passes it to generateAuthHeader. Inside that callback it sends the
 * encrypted payload through repository.getFaq and decrypts the body into a list of CmsContent.
 * Only the first entry's cms_content is published. Exceptions in either coroutine are logged with
 * their stack trace and reported as a failed state.
 */
package com.telrerix.app.presentation.faq.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.faq.CmsContent
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import com.telrerix.app.utils.sendCustomLog

class FaqViewModel : BaseViewModel() {
    private val _faqLoaded = MutableLiveData<String>()
    val faqLoaded: LiveData<String> = _faqLoaded


    fun getFaq() {
        viewModelScope.launch {
            try {
                // Running is posted before any request work so the UI can show progress until a
                // success or failed state replaces it.
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    function = "faq",
                    token = appSession.userToken?.token
                )
                generateAuthHeader(this, postData) {
                    // An outer try/catch does not see exceptions thrown inside a launched child
                    // coroutine, so this block has its own catch.
                    launch {
                        try {
                        val response = repository.getFaq(it, postData.doEncrypt()).await()
                        if(response.isSuccessful){
                            // A successful response with a null body falls through to
                            // checkErrorResponse, as a non-successful status does.
                            response.body()?.let { res ->
                                val resData = res.doDecrypt<List<CmsContent>>()
                                if(resData?.data != null) {
                                    // An empty data list still counts as success: firstOrNull
                                    // gives null, so [] posts null to faqLoaded together with
                                    // successState.
                                    _faqLoaded.postValue(resData.data?.firstOrNull()?.cms_content)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    // If doDecrypt returns null itself, the failure message is
                                    // null as well.
                                    _loadingState.postValue(LoadingState.failed(resData?.errorMessage))
                                }
                            } ?: checkErrorResponse(response)
                        } else checkErrorResponse(response)
                        } catch (e: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching FAQ")
                                key("error", e.stackTraceToString())
                            }
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching FAQ")
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}

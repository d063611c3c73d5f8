/*
 * Fetches the rules content in the background and publishes it through LiveData. getRule posts
 * LOADING, then builds request data that carries the session token and gets an authorization
 * header through generateAuthHeader. It then calls the repository with the encrypted request. A
 * decrypted body with data posts its CMS text and then LOADED; every other outcome ends in an
 * error state or in checkErrorResponse.
 */
package com.telrerix.app.presentation.rule.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.faq.CmsContent
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

class RuleViewModel: BaseViewModel() {
    /**
     * Written only from background coroutines, so updates go through postValue rather than
     * setValue.
     */
    private val _ruleLoaded = MutableLiveData<String>()
    val ruleLoaded: LiveData<String> = _ruleLoaded

    fun getRule() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.RUNNING)
                // The token is null when the session holds no user token, and the request is still
                // sent.
                val postData = PostData(function = "rules", token = appSession.getUserToken()?.token)
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        val response = repository.getRule(authorization, postData.doEncrypt()).await()
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                // The response body is encrypted; decrypt it into the CMS content
                                val signal = doDecrypt<CmsContent>(body)
                                // doDecrypt returns a nullable result. A failed decryption and a
                                // response without data both post an error whose message may be
                                // null.
                                if (signal?.data != null) {
                                    _ruleLoaded.postValue(signal.data.cms_content)
                                    _loadingState.postValue(LoadingState.SUCCESS)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                }
                            } else checkErrorResponse(response)
                        } else checkErrorResponse(response)
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching rule info")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}

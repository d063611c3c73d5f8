/*
 * Fetches the privacy policy text on the IO dispatcher, publishes it through policyLoaded and
 * reports progress through loadingState. The request is a PostData for privacy.policy carrying the
 * user token. generateAuthHeader supplies an authorization value, then the payload is encrypted
 * and sent through the repository. The reply is decrypted as a list of CmsContent, and the first
 * entry's cms_content becomes the policy text.
 */
package com.telrerix.app.presentation.policy.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.faq.CmsContent
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PolicyViewModel : BaseViewModel() {
    private val _policyLoaded = MutableLiveData<String>()
    val policyLoaded: LiveData<String> get() = _policyLoaded

    fun getPolicy() = viewModelScope.launch(appDispatcher.io()) {
        try {
            _loadingState.postValue(LoadingState.runningState)
            val postData = PostData(
                function = "privacy.policy",
                token = appSession.getUserToken()?.token
            )
            // coroutineScope returns only after the coroutines launched in it finish, and it
            // rethrows their failure, so errors from the request reach the catch below.
            coroutineScope { generateAuthHeader(this, postData) { authorization ->
                launch { // on new coroutine
                    val encrypted = postData.doEncrypt()
                    val response = repository.getPolicy(authorization, encrypted)
                    response.await().run {
                        if (isSuccessful) {
                            body()?.run {
                                val encryptedResponse = doDecrypt<List<CmsContent>>(this)
                                // A non-null but empty list still counts as success: firstOrNull
                                // yields null, so null is posted as the policy text.
                                if (encryptedResponse?.data != null) {
                                    _policyLoaded.postValue(encryptedResponse.data?.firstOrNull()?.cms_content)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(encryptedResponse?.errorMessage))
                                }
                            } ?: checkErrorResponse(this)
                        } else {
                            checkErrorResponse(this)
                        }
                    }
                }
            } }
        } catch (e: Exception) {
            crashlytics.sendCustomLog(appSession) {
                key("log", "Error while fetching privacy policy")
                e.printStackTrace()
                key("error", e.stackTraceToString())
            }
            _loadingState.postValue(LoadingState.failed(e.message))
        }
    }
}

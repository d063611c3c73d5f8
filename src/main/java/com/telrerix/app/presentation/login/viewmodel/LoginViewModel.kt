/*
 * Runs the login request. It builds a login payload, encrypts it, sends it with an authorization
 * header, then decrypts and parses the reply and publishes the result through LiveData. Progress
 * and failures go through the inherited loading state, which LoginActivity observes alongside
 * isUserLoggedIn. The work is split across nested coroutines because the header arrives in a
 * callback.
 */
package com.telrerix.app.presentation.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.auth.PostAuth
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    /**
     * Only login writes this; observers see it read-only through isUserLoggedIn.
     */
    private val _isUserLoggedIn = MutableLiveData<Auth>()
    val isUserLoggedIn: LiveData<Auth>
        get() = _isUserLoggedIn

    fun login(phoneNumber: String, password: String) {
        viewModelScope.launch {
            try {
                // Posted first so the UI shows loading before any header or network work starts.
                _loadingState.postValue(LoadingState.runningState)

                val data = PostAuth(phoneNumber = phoneNumber, password = password)
                val postData = PostData(function = "login", token = null, data = data)

                // The header is delivered to this callback, so the request is launched from inside
                // it, on the outer coroutine's scope.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        // encrypt the request
                        val base64 = postData.doEncrypt()

                        val response = repository.postAuth(authorization, base64).await()
                        viewModelScope.launch {
                            if (response.isSuccessful) {
                                val signal = response.body()?.let { doDecrypt<Auth>(it) }

                                if (signal != null) {
                                    if (signal.data != null) {
                                        // The token is saved in the session before observers are
                                        // notified, so it is already stored when they react.
                                        appSession.put("user_token", signal.data!!)
                                        _isUserLoggedIn.postValue(signal.data!!)
                                        _loadingState.postValue(LoadingState.successState)
                                    } else {
                                        // A parsed reply without data counts as a failure, and its
                                        // error message is passed to the loading state.
                                        _loadingState.postValue(LoadingState.failed(signal.errorMessage))
                                    }
                                } else {
                                    _loadingState.postValue(LoadingState.failed(null))
                                }
                            } else {
                                checkErrorResponse(response)
                            }
                        }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Sends the error to Crashlytics along with appSession, then reports it to the UI
                // through the loading state.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while logging in user")
                    e.printStackTrace()
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}

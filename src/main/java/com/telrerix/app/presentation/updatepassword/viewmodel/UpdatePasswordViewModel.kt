/*
 * Changes the user's password by posting an encrypted changepassword request and reports the
 * outcome through LiveData that the activity observes. updatePassword posts a running state and
 * builds the parameter map and PostData. It waits for an authorization header, then sends the
 * request, decrypts the reply and sets either isSaved or a failed loading state. logoutUser clears
 * the session and then signals isLoggedOut.
 */
package com.telrerix.app.presentation.updatepassword.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

class UpdatePasswordViewModel : BaseViewModel() {

    /**
     * Both flags are only ever set to true here, and postValue lets coroutines publish them from
     * any thread.
     */
    private val _isSaved = MutableLiveData<Boolean>()
    private val _isLoggedOut = MutableLiveData<Boolean>()
    val isSaved: LiveData<Boolean> get() = _isSaved
    val isLoggedOut: LiveData<Boolean> get() = _isLoggedOut

    fun updatePassword(phoneNumber: String?, pwd: String?, pwdNew: String?, pwdConfirm: String?) {
        viewModelScope.launch {
            try {
                // The running state is posted before the request is built, so progress covers the
                // whole call.
                _loadingState.postValue(LoadingState.runningState)

                // Arguments go into the param map as given, and null values are kept as null
                // entries.
                val params = mapOf(
                    "account_no" to phoneNumber,
                    "account_pwd" to pwd,
                    "account_pwd_new" to pwdNew,
                    "confirm_account_pwd_new" to pwdConfirm
                )

                // When the session holds no token, userToken is null and the request is still
                // built.
                val postData = PostData(
                    function = "changepassword",
                    token = appSession.userToken?.token,
                    data = params
                )

                // The request is sent once the authorization header is available
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                      try {
                        // The body is encrypted immediately before sending, and await suspends
                        // this inner coroutine until the response arrives.
                        val result = repository.changePassword(authorization, postData.doEncrypt()).await()

                        if (result.isSuccessful) {
                            val body = result.body()
                            if (body != null) {
                                val response = doDecrypt<Any>(body)

                                // Comparing with true sends a null status to the failure branch,
                                // the same as false.
                                if (response?.status == true) {
                                    _isSaved.postValue(true)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    val message = response?.errorMessage
                                    _loadingState.postValue(LoadingState.failed(message))
                                }
                            } else checkErrorResponse(result)
                        } else checkErrorResponse(result)
                      } catch (ex: Exception) {
                        ex.printStackTrace()
                        _loadingState.postValue(LoadingState.failed(ex.message))
                      }
                    }
                }
            } catch (ex: Exception){
                // Exceptions raised in the outer block are logged with a fixed message and the
                // exception text before the failure is posted.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while updating user password")
                    ex.printStackTrace()
                    key("error", "$ex")
                }
                // ex.message can be null, so the failed state may carry no message.
                _loadingState.postValue(LoadingState.failed(ex.message))
            }
        }
    }

    /**
     * The flag is posted only after clear returns, so observers react once the session is already
     * empty.
     */
    fun logoutUser() {
        viewModelScope.launch {
            appSession.clear()
            _isLoggedOut.postValue(true)
        }
    }

}

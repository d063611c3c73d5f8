/*
 * Loads the signed-in user's profile when the view model is created and exposes it as LiveData,
 * along with loading status and a logout flag. The fetch runs on the IO dispatcher. It builds a
 * "profile" request with the session token, gets an authorization header, encrypts the payload and
 * awaits the repository call. It then decrypts the body and either caches and publishes the
 * profile or reports a failure. Failures are logged to crashlytics and turned into a failed
 * loading state.
 */
package com.telrerix.app.presentation.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ProfileViewModel : BaseViewModel() {
    private val _userProfile = MutableLiveData<Profile>()
    private val _isUserLoggedOut = MutableLiveData<Boolean>()

    val userProfile: LiveData<Profile> = _userProfile
    val isUserLoggedOut: LiveData<Boolean> = _isUserLoggedOut

    /**
     * Does the same logging and failed-state posting as the catch block below, for exceptions that
     * escape the coroutines launched with this handler.
     */
    private val profileErrorHandler = CoroutineExceptionHandler { _, error ->
        crashlytics.sendCustomLog(appSession) {
            key("log", "Error while fetching user profile")
            error.printStackTrace()
            key("error", error.toString())
        }
        _loadingState.postValue(LoadingState.failed(error.message))
    }

    init {
        fetchUserProfile()
    }

    /**
     * Does nothing when no user is logged in, so the profile and loading state stay unset.
     */
    private fun fetchUserProfile(): Unit {
        if (appSession.isUserLoggedIn()) {
            viewModelScope.launch(appDispatcher.io() + profileErrorHandler) {
                try {
                    _loadingState.postValue(LoadingState.runningState)
                    val postData = PostData(
                        function = "profile",
                        token = appSession.getUserToken()?.token,
                    )
                    generateAuthHeader(this, postData) { authorization ->
                        launch {
                            val encryption = postData.doEncrypt()
                            val response = repository.getProfile(authorization, encryption).await()
                            // Response handling runs in viewModelScope without the IO dispatcher,
                            // still under the same error handler.
                            viewModelScope.launch(profileErrorHandler) {
                                if (response.isSuccessful) {
                                    val responseBody = response.body()
                                    if (responseBody != null) {
                                        // The profile arrives encrypted and is decrypted into a Signal wrapper
                                        val signal: Signal<Profile>? = responseBody.doDecrypt<Profile>()
                                        // Null decrypted data fails with the signal's error
                                        // message. A missing body or an unsuccessful status goes
                                        // through checkErrorResponse instead.
                                        if (signal?.data != null) {
                                            // The profile is cached in the session before it is
                                            // published to observers.
                                            appSession.put("user_profile_info", signal.data)
                                            _userProfile.postValue(signal.data)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else {
                                            _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                        }
                                    } else {
                                        checkErrorResponse(response)
                                    }
                                } else {
                                    checkErrorResponse(response)
                                }
                            }
                        }
                    }
                } catch (error: Exception) {
                    crashlytics.sendCustomLog(appSession) {
                        key("log", "Error while fetching user profile")
                        error.printStackTrace()
                        key("error", error.toString())
                    }
                    _loadingState.postValue(LoadingState.failed(error.message))
                }
            }
        }
    }

    /**
     * The flag is posted after the session is cleared, so observers react only once the data is
     * gone.
     */
    fun logoutUser(): Unit {
        viewModelScope.launch {
            appSession.clear()
            _isUserLoggedOut.postValue(true)
        }
    }
}

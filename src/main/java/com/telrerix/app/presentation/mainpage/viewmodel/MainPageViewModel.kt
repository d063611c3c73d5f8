/*
 * Loads the main page by building a PostData request, getting an authorization header for it from
 * generateAuthHeader, posting it encrypted through the repository, then decrypting the reply and
 * publishing its parts through LiveData streams. Each fetch starts on the io dispatcher and sets
 * the inherited _loadingState to running. The network call and the handling of its reply each run
 * in their own launched coroutine. The reply ends in a success or failed state. Session data in
 * appSession decides which request is built, and the profile from a successful initialization is
 * written back to it.
 */
package com.telrerix.app.presentation.mainpage.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.firsttimebanner.FirstTimeBanner
import com.telrerix.app.data.model.response.info.Info
import com.telrerix.app.data.model.response.initialization.Initialization
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

class MainPageViewModel : BaseViewModel() {
    private val _news = MutableLiveData<List<News>>()
    private val _vehicles = MutableLiveData<List<Vehicle>>()
    /**
     * Typed as SingleLiveEvent, unlike the other streams, but exposed to observers as plain
     * LiveData through userProfile.
     */
    private val _userProfile = SingleLiveEvent<Profile>()
    private val _informations = MutableLiveData<List<Info>>()
    private val _transactions = MutableLiveData<List<Transaction>>()
    private val _firstTimeBanner = MutableLiveData<FirstTimeBanner>()
    private val _updateApp = MutableLiveData<Boolean>()
    var transactionDone = false
    var currentLocation: Location? = null

    val news: LiveData<List<News>> = _news
    val vehicles: LiveData<List<Vehicle>> = _vehicles
    val userProfile: LiveData<Profile> = _userProfile
    val informations: LiveData<List<Info>> = _informations
    val transaction: LiveData<List<Transaction>> = _transactions
    val firstTimeBanner: LiveData<FirstTimeBanner> = _firstTimeBanner
    val updateApp: LiveData<Boolean> = _updateApp

    var buttonState = "btn_home"
    /**
     * Replaced only when the initialization reply has a non-null digital_tax list. If the list is
     * absent, _vehicles receives null but this keeps the previous vehicles.
     */
    var vehicleData = listOf<Vehicle>()

    /**
     * Read when fetchInitializationData builds its request, so it must be set before that call. It
     * is sent unchanged as new_fcm_token, and only for logged-out users.
     */
    var fcmToken = ""

    /**
     * Turns an exception that reaches the root coroutine uncaught into a failed loading state. The
     * try blocks below only cover the code that runs before the inner launches start.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    fun fetchInitializationData(version: String) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                // Posted before any request is built, so observers see running even if building or
                // encryption then throws.
                _loadingState.postValue(LoadingState.runningState)
                // Used only on the logged-out path.
                val params: Map<String, Any?> = mapOf(
                    "platform" to "android",
                    "version" to version,
                    "new_fcm_token" to fcmToken
                )
                // Built but not sent with the request
                val oldFcmToken: Pair<String, String>? =
                    if (appSession.userFCMToken != fcmToken) Pair(
                        "old_fcm_token",
                        appSession.userFCMToken
                    ) else null

                // Used on the logged-in path; this map sends the stored session token as fcm_token
                // rather than the fcmToken field.
                val decryptParams: Map<String, Any?> = mapOf(
                    "platform" to "android",
                    "version" to version,
                    "fcm_token" to appSession.userFCMToken
                )

                // A logged-in user sends function initialization with their session token and
                // decryptParams. Otherwise the request is init with a null token and params.
                val postData = if (appSession.isUserLoggedIn) {
                    PostData(
                        function = "initialization",
                        token = appSession.userToken?.token,
                        data = decryptParams
                    )
                } else {
                    PostData(
                        function = "init",
                        token = null,
                        data = params
                    )
                }
                // The request is started from the callback, using the authorization value that
                // generateAuthHeader passes in.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        // The body is encrypted with doEncrypt, and await suspends this io
                        // coroutine until the response arrives.
                        val request = repository.postInitialization(
                            authorization,
                            postData.doEncrypt()
                        ).await()
                        // The reply is handled in a separate root coroutine on viewModelScope's
                        // default dispatcher. Its own try/catch reports failures here, because
                        // requestErrorHandler is not attached to it.
                        viewModelScope.launch {
                            try {
                                if (request.isSuccessful) {
                                    // If the body is null or doDecrypt yields null, nothing below
                                    // is posted, and the loading state stays running.
                                    val signalData = request.body()?.let { doDecrypt<Initialization>(it) }
                                    // Once the reply decrypts, the update flag is posted whether
                                    // or not data.data is null.
                                    signalData?.let { data ->
                                        if (data.data != null) {
                                            // Success is posted before the individual streams are
                                            // filled, so observers may see success before the news
                                            // or vehicles arrive.
                                            _loadingState.postValue(LoadingState.successState)
                                            viewModelScope.launch {
                                                val initializationData = data.data
                                                _news.postValue(initializationData?.news)
                                                _vehicles.postValue(initializationData?.digital_tax)
                                                initializationData?.digital_tax?.let {
                                                    vehicleData = it
                                                }
                                                // Null sections of the reply are posted as null
                                                // rather than skipped, clearing what observers held
                                                // before.
                                                _informations.postValue(initializationData?.info)
                                                _firstTimeBanner.postValue(initializationData?.first_time_banner)

                                                val profileInfo = initializationData?.profile
                                                // The profile is stored in the session under
                                                // user_profile_info before observers are notified,
                                                // so code reacting to userProfile can read it back.
                                                profileInfo?.let { profile ->
                                                    appSession.put(
                                                        "user_profile_info",
                                                        profile
                                                    )
                                                    _userProfile.postValue(profile)
                                                }
                                            }
                                        } else {
                                            // A decrypted reply without data counts as a failure
                                            // and carries the server's errorMessage.
                                            _loadingState.postValue(LoadingState.failed(data.errorMessage))
                                        }
                                        // Response code "30" asks the user to update the app
                                        _updateApp.postValue(data.code.toString() == "30")
                                    }
                                } else {
                                    // Non-successful HTTP responses are passed to
                                    // checkErrorResponse instead of being decrypted.
                                    checkErrorResponse(request)
                                }
                            } catch (e: Exception) {
                                // Decryption or publishing errors are logged with the exception
                                // text, then reported as a failed state.
                                crashlytics.sendCustomLog(appSession) {
                                    key("log", "Error while update app")
                                    e.printStackTrace()
                                    key("error", "$e")
                                }
                                _loadingState.postValue(LoadingState.failed(e.message))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches only failures that occur while building the request or calling
                // generateAuthHeader, since the network call runs in a later child coroutine.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching initialization data from logged in user")
                    e.printStackTrace()
                    key("error", "$e")
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * status is sent unchanged as the only request parameter. The call always uses the session
     * token, so it assumes a logged-in user.
     */
    fun fetchTransactions(
        status: Int,
    ) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val params = mapOf("status" to status)
                val postData = PostData(
                    function = "gettransaction",
                    token = appSession.userToken?.token,
                    data = params
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        val request = repository.getTransactions(
                            authorization,
                            postData.doEncrypt()
                        ).await()
                        // Unlike initialization, the reply is handled on the io dispatcher, and no
                        // try/catch wraps the decryption.
                        viewModelScope.launch(appDispatcher.io()) {
                            if (request.isSuccessful) {
                                val signalData = request.body()?.let { doDecrypt<List<Transaction>>(it) }
                                signalData?.let {
                                    // With a successful decryption and non-null data, the list is
                                    // published after the success state. A null list becomes a
                                    // failure carrying errorMessage.
                                    if (it.data != null) {
                                        _loadingState.postValue(LoadingState.successState)
                                        _transactions.postValue(it.data)
                                    } else {
                                        _loadingState.postValue(LoadingState.failed(it.errorMessage))
                                    }
                                }
                            } else {
                                // Non-successful HTTP responses go to checkErrorResponse, and
                                // _transactions keeps its previous value.
                                checkErrorResponse(request)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching transaction")
                    e.printStackTrace()
                    key("error", "$e")
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

}

/*
 * Shared base for view models that injects Gson, the session, a dispatcher provider, the remote
 * data source and Crashlytics through Koin, and exposes one loading-state stream for screens to
 * observe. Network failures are turned into loading states: an unauthorized status posts the
 * unauthorized state, and other failures post a failed state with a message. generateAuthHeader
 * encrypts a payload, requests an authorization header and passes a usable value to the caller's
 * action, while checkErrorResponse classifies a response that already failed. Exceptions in either
 * helper are logged to Crashlytics and posted as failed with the exception's message.
 */
package com.telrerix.app.domain.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.enums.ResponseStatus
import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.dispatcher.DispatcherProvider
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import unnamed.RemoteDataSource
import unnamed.SingleLiveEvent

abstract class BaseViewModel : ViewModel(), KoinComponent {

    protected val gson: Gson by inject()
    val appSession: AppSession by inject()
    val appDispatcher: DispatcherProvider by inject()
    val repository: RemoteDataSource by inject()
    val crashlytics: FirebaseCrashlytics by inject()

    /**
     * Written with postValue from coroutines on background dispatchers, which LiveData allows from
     * any thread; screens read it through loadingState.
     */
    val _loadingState = SingleLiveEvent<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState

    /** The Signal inside an encrypted response, or null when it can't be decrypted. */
    inline fun <reified T> doDecrypt(encrypt: Encrypt<*>): Signal<T>? =
        try {
            encrypt.doDecrypt<T>()
        } catch (e: Exception) {
            // Any Exception thrown while decrypting becomes null, so callers must check for null
            // rather than catch.
            null
        }

    /** Posts the failure of [e], its message, as the state that [failed] builds. */
    private fun postFailed(e: Exception, failed: (String?) -> LoadingState, state: MutableLiveData<LoadingState>) {
        state.postValue(failed(e.message))
    }

    fun <T> checkErrorResponse(response: Response<Encrypt<T>>?) {
        // The work runs on the io dispatcher inside viewModelScope, so it is tied to this view
        // model's lifetime.
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // A null response, or a null raw response, makes the left side null, which never
                // equals the code, so that case posts connection_issue.
                if (response?.raw()?.code == ResponseStatus.UNAUTHORIZED.code) {
                    _loadingState.postValue(LoadingState.unauthorizedState)
                } else {
                    _loadingState.postValue(LoadingState.failed("connection_issue"))
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog {
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                // The message passed to failed may be null when the exception has none.
                postFailed(e, LoadingState::failed, _loadingState)
            }
        }
    }

    fun generateAuthHeader(scope: CoroutineScope, postEncrypt: Any, action: (String) -> Unit) {
        // This coroutine runs in the caller's scope and context, not on appDispatcher.
        scope.launch {
            try {
                val engine = EncEngine()
                // The variable named decrypt holds the output of engine.encrypt on the JSON form
                // of postEncrypt.
                val decrypt = engine.encrypt(gson.toJson(postEncrypt))
                val response = repository.generateAuthHeader(PostEncrypt(decrypt)).await()
                if (response.isSuccessful) {
                    val result = response.body()?.authorization
                    // Only a non-null, non-blank header reaches action; a value such as "  " posts
                    // Empty authorization instead.
                    if (!result.isNullOrBlank() && result.trim().isNotEmpty()) {
                        action(result)
                    } else {
                        _loadingState.postValue(LoadingState.failed("Empty authorization"))
                    }
                } else {
                    val responseCode = response.raw().code
                    // Unauthorized posts the unauthorized state, server error and service
                    // unavailable share one fixed message, bad gateway and gateway timeout share
                    // another, and any other status posts the raw HTTP status message.
                    when (responseCode) {
                        ResponseStatus.UNAUTHORIZED.code -> {
                            _loadingState.postValue(LoadingState.unauthorizedState)
                        }

                        ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                            _loadingState.postValue(LoadingState.failed("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."))
                        }

                        ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
                            _loadingState.postValue(LoadingState.failed("Terjadi masalah pada koneksi Anda, silahkan coba kembali."))
                        }

                        else -> {
                            _loadingState.postValue(LoadingState.failed(response.raw().message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Network and encryption exceptions end up here, together with any exception
                // thrown by action.
                crashlytics.sendCustomLog {
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                postFailed(e, LoadingState::failed, _loadingState)
            }
        }
    }
}

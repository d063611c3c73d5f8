/*
 * Loads the list of payment methods when the view model is created and, on request, the details of
 * one chosen method, publishing each to its own LiveData while both share the inherited loading
 * state. Each request builds a PostData with a function name and the session token, gets an auth
 * header through generateAuthHeader, and sends the encrypted body through the repository. The
 * response is then decrypted and parsed as a Signal wrapper. getPaymentInfo reads selectedBank's
 * payment_id when it builds its request, so selectedBank should be set before that call.
 */
package com.telrerix.app.presentation.carabayar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.payment.PaymentInfo
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

class CaraBayarViewModel : BaseViewModel() {

    /**
     * Set by the caller and read once per getPaymentInfo call, when the request data is built, so
     * a later change affects only later requests; if it is null the request map carries a null
     * payment_id.
     */
    var selectedBank: PaymentMethod? = null

    private val _paymentMethod = MutableLiveData<List<PaymentMethod>>()
    val paymentMethod: LiveData<List<PaymentMethod>>
        get() = _paymentMethod

    /**
     * Unlike the method list, payment info is held in a SingleLiveEvent and exposed read-only as
     * plain LiveData.
     */
    private val _paymentInfo = SingleLiveEvent<PaymentInfo>()
    val paymentInfo: LiveData<PaymentInfo>
        get() = _paymentInfo

    /**
     * The method list is fetched once, at construction; nothing in this class repeats that fetch.
     */
    init {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                // postValue is used rather than setValue because this code runs on the IO
                // dispatcher, off the main thread.
                _loadingState.postValue(LoadingState.runningState)

                // A missing userToken yields a null token field instead of an exception.
                val postData = PostData(function = "getbank", token = appSession.userToken?.token)

                generateAuthHeader(this, postData) {
                    // The request runs in a child coroutine launched from the header callback, so
                    // an exception thrown inside it is not caught by the surrounding try/catch
                    // here but by its own.
                    launch {
                        try {
                        repository.getPaymentMethod(it, postData.doEncrypt()).await()
                            .apply {
                                if (isSuccessful && body() != null) {
                                    // The response body is encrypted; decrypt it before parsing
                                    val data = body()?.let {
                                        // The JSON-quoted response string is what gets
                                        // decrypted, as in Encrypt.doDecrypt.
                                        val decrypted = with(EncEngine()) {
                                            decrypt(Gson().toJson(it.response))
                                        }
                                        Gson().fromJson<Signal<List<PaymentMethod>>>(
                                            decrypted,
                                            object : TypeToken<Signal<List<PaymentMethod>>>() {}.type
                                        )
                                    }

                                    // A successful HTTP response whose decrypted Signal has no
                                    // data is still reported as a failure, carrying the Signal's
                                    // errorMessage, which may itself be null.
                                    if (data?.data != null) {
                                        _paymentMethod.postValue(data.data!!)
                                        _loadingState.postValue(LoadingState.successState)
                                    } else {
                                        _loadingState.postValue(LoadingState.failed(data?.errorMessage))
                                    }
                                } else {
                                    // A response that is not successful, or that has an empty
                                    // body, is passed as the Response itself to
                                    // checkErrorResponse.
                                    checkErrorResponse(this)
                                }
                            }
                        } catch (ex: Exception) {
                            // Failures inside the request, including decryption and JSON parsing,
                            // only set the failed state with the exception text; unlike the outer
                            // catch, they are not sent to the custom log.
                            _loadingState.postValue(LoadingState.failed(ex.toString()))
                        }
                    }
                }

            } catch (ex: Exception) {
                // Reached for errors raised directly in this block, such as while building
                // PostData or the header; the stack trace is both printed and attached under the
                // error key.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching payment methods")
                    ex.printStackTrace()
                    key("error", ex.stackTraceToString())
                }

                _loadingState.postValue(LoadingState.failed(ex.toString()))
            }
        }
    }

    /**
     * Uses the same header, encrypt, decrypt and parse sequence as the method list and reports
     * progress through the same loading state, so its running or failed state replaces whatever
     * the initial fetch left there.
     */
    fun getPaymentInfo() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                _loadingState.postValue(LoadingState.runningState)

                val postData = PostData(
                    function = "getbankinfo",
                    token = appSession.userToken?.token,
                    data = mapOf("payment_id" to selectedBank?.payment_id)
                )

                generateAuthHeader(this, postData) {
                    launch {
                        try {
                        repository.getPaymentInfo(it, postData.doEncrypt()).await().apply {
                            if (isSuccessful && body() != null) {
                                // The response body is encrypted; decrypt it before parsing
                                val data = body()?.let {
                                    val decrypted = with(EncEngine()) {
                                        decrypt(Gson().toJson(it.response))
                                    }
                                    Gson().fromJson<Signal<PaymentInfo>>(
                                        decrypted,
                                        object : TypeToken<Signal<PaymentInfo>>() {}.type
                                    )
                                }

                                // Only a present data field reaches paymentInfo observers; an
                                // absent one is reported as a failure instead.
                                if (data?.data != null) {
                                    _paymentInfo.postValue(data.data)
                                    _loadingState.postValue(LoadingState.successState)
                                } else {
                                    _loadingState.postValue(LoadingState.failed(data?.errorMessage))
                                }
                            } else {
                                checkErrorResponse(this)
                            }
                        }
                        } catch (ex: Exception) {
                            // As in the method fetch, errors at this stage are reported only
                            // through the loading state and not logged.
                            _loadingState.postValue(LoadingState.failed(ex.toString()))
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching payment info")
                    ex.printStackTrace()
                    key("error", ex.stackTraceToString())
                }

                _loadingState.postValue(LoadingState.failed(ex.toString()))
            }
        }
    }

}

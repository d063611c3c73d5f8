/*
 * Holds the captcha and vehicle-check results as LiveData for the screen, with one-shot
 * SingleLiveEvent flags for the outcome of each check. Both requests run on the IO dispatcher and
 * post a running state. Each one wraps its PostData with an auth header from generateAuthHeader,
 * sends it encrypted and decrypts the reply. Loading state goes through the base class's
 * _loadingState. postRanmor reads the cKey stored by the last successful getCaptcha, so a captcha
 * must be loaded before a check is sent.
 */
package com.telrerix.app.presentation.inforanmor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.checkranmor.PostRanmor
import com.telrerix.app.data.model.response.captcha.GetCaptcha
import com.telrerix.app.data.model.response.checkranmor.CheckRanmor
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

/**
 * Vehicle status check (cek ranmor) behind a server captcha: getCaptcha loads a captcha image and
 * key, postRanmor sends the plate, chassis number and the typed answer with that key.
 */
class InfoRanmorViewModel : BaseViewModel() {

    private val _captchaResponse = MutableLiveData<GetCaptcha>()
    val captchaResponse: LiveData<GetCaptcha> = _captchaResponse

    /** True when the check passed the captcha; false when the answer was wrong (code "04"). */
    private val _captchaMatch = SingleLiveEvent<Boolean>()
    val captchaMatch: LiveData<Boolean> = _captchaMatch

    private val _ranmor = MutableLiveData<CheckRanmor?>()
    val ranmor: LiveData<CheckRanmor?> = _ranmor

    /** True when a check answered without vehicle data, so there is nothing to show. */
    private val _ranmorLoaded = SingleLiveEvent<Boolean>()
    val ranmorLoaded: LiveData<Boolean> = _ranmorLoaded

    var errorMessage: String? = ""
    var errorCaptcha: String? = ""

    /**
     * Catches failures that escape the try blocks, posting a failed state with the exception
     * message but without the crash log that the catch blocks send.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    fun getCaptcha() {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val data = PostData(function = "captcha", token = appSession.userToken?.token)
                generateAuthHeader(this, data) { authorization ->
                    launch {
                        val response = repository.getCaptcha(authorization, data.doEncrypt()).await()
                        val captcha = response.body()?.let { doDecrypt<GetCaptcha>(it) }
                        // Success needs an HTTP 2xx and decrypted data; a decrypted body without
                        // data shows the server's errorMessage, and a missing body goes to
                        // checkErrorResponse.
                        if (response.isSuccessful && captcha?.data != null) {
                            _captchaResponse.postValue(captcha.data)
                            _loadingState.postValue(LoadingState.successState)
                        } else if (captcha != null) {
                            _loadingState.postValue(LoadingState.failed(captcha.errorMessage))
                        } else {
                            checkErrorResponse(response)
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while getting captcha")
                    key("screen", InfoRanmorViewModel::class.simpleName.toString())
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * [nopol] is the plate written together, e.g. "B1234XYZ": region letters, number, series
     * letters.
     */
    fun postRanmor(nopol: String, noRangka: String, captcha: String) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                // Spaces are removed first, then the plate splits into leading letters, digits and
                // trailing letters: "B 1234 XYZ" gives "B", "1234" and "XYZ". A plate that does
                // not fit, such as "B-1234", gives null, so the whole input is sent as areaCode
                // and the other two parts are empty.
                val plate = Regex("^([A-Za-z]*)(\\d*)([A-Za-z]*)$").find(nopol.replace(" ", ""))?.groupValues
                val body = PostRanmor(
                    signature = appSession.userToken?.token ?: "",
                    areaCode = plate?.get(1) ?: nopol,
                    tnkbNo = plate?.get(2) ?: "",
                    serialBackCode = plate?.get(3) ?: "",
                    vehicleChassisNo = noRangka,
                    captcha = captcha,
                    cKey = _captchaResponse.value?.cKey ?: ""
                )
                val data = PostData(function = "checkranmor", token = appSession.userToken?.token, data = body)
                generateAuthHeader(this, data) { authorization ->
                    launch {
                        val response = repository.checkRanmor(authorization, data.doEncrypt()).await()
                        val signal = response.body()?.let { doDecrypt<CheckRanmor>(it) }
                        // Unlike getCaptcha, a decrypted but failing response is not told apart
                        // here: a non-2xx response and a null body both go to checkErrorResponse.
                        if (!response.isSuccessful || signal == null) {
                            checkErrorResponse(response)
                        } else if (signal.data != null) {
                            _ranmor.postValue(signal.data)
                            // A check with data reports both that the captcha matched and that
                            // there is vehicle data to show.
                            _captchaMatch.postValue(true)
                            _ranmorLoaded.postValue(false)
                            _loadingState.postValue(LoadingState.successState)
                        } else {
                            // Both fields are set before any event is posted, so observers that
                            // read them get this check's code and message.
                            errorCaptcha = signal.code
                            errorMessage = signal.errorMessage
                            // A wrong captcha leaves the loading state successful, so it is told
                            // apart from other failures only through captchaMatch. Any other code,
                            // e.g. "05", posts ranmorLoaded true and a failed state with the
                            // server message.
                            if (signal.code == "04") {
                                _captchaMatch.postValue(false)
                                _loadingState.postValue(LoadingState.successState)
                            } else {
                                _ranmorLoaded.postValue(true)
                                _loadingState.postValue(LoadingState.failed(errorMessage))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while checking ranmor")
                    key("screen", InfoRanmorViewModel::class.simpleName.toString())
                    key("error", e.toString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}

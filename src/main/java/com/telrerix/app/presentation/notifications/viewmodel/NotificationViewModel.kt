/*
 * Drives the notifications screen: it requests general notification info and, for a logged-in
 * user, the user's notification transactions, and it marks or deletes single notifications. Each
 * public call starts a coroutine on the IO dispatcher that builds a PostData with a function name
 * and the session token. It waits for generateAuthHeader to supply an authorization value, then
 * sends the encrypted payload through the repository. The response handlers decrypt the body and
 * publish lists or success flags. Every step writes into the one shared loading state, so
 * whichever request posts last decides what the screen shows.
 */
package com.telrerix.app.presentation.notifications.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.notification.PostNotification
import com.telrerix.app.data.model.postdata.notification.PostNotificationIds
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.SingleLiveEvent

class NotificationViewModel() : BaseViewModel() {
    private val _notificationTrxList = MutableLiveData<List<NotificationTrx>>()
    private val _notificationInfoList = MutableLiveData<List<NotificationInfo>>()
    private val _isUpdated = SingleLiveEvent<Boolean>()
    private val _isDeleted = SingleLiveEvent<Boolean>()
    val notificationTrxList: LiveData<List<NotificationTrx>> = _notificationTrxList
    val notificationInfoList: LiveData<List<NotificationInfo>> = _notificationInfoList
    val isDeleted: LiveData<Boolean> = _isDeleted

    /**
     * Tells getUpdatedNotification which flag to raise, since update and delete share the same
     * repository call and response type.
     */
    enum class ACTION { UPDATE, DELETE }

    /**
     * Installed on each request coroutine, so an uncaught exception from it or from the nested
     * launch that sends the request ends as a failed loading state; the exception's message may be
     * null.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        _loadingState.postValue(LoadingState.failed(e.message))
    }

    /**
     * Each fetch launches its own coroutine, so this returns right after starting them, and the
     * two requests run side by side rather than one after the other. The login check is read once,
     * when this coroutine runs, so a logged-out user gets only the info list.
     */
    fun fetchAll() {
        viewModelScope.launch(appDispatcher.io()) {
            fetchNotificationInfo()
            if (appSession.isUserLoggedIn()) {
                fetchNotificationTransaction()
            }
        }
    }

    fun fetchNotificationInfo() {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                // Info is requested with a null token, so the request is built the same way
                // whether or not a user is signed in.
                val postData = PostData(function = "getnotificationinfo", token = null)
                // The request is sent once the authorization header has been generated
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        // await suspends only this inner coroutine; the response is then handed to
                        // getNotificationInfo, which decodes it in a further coroutine.
                        val responseEncrypt =
                            repository.getNotificationInfo(authorization, postData.doEncrypt()).await()
                        getNotificationInfo(responseEncrypt)
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching notification info")
                    key("screen", NotificationViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                // Only exceptions thrown while building and starting the request land here (the
                // request's own go to requestErrorHandler); the error is logged with this screen's
                // name, then shown as an error state.
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    fun fetchNotificationTransaction() {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                // When no user token is held this passes null, and the request is still sent.
                val postData = PostData(function = "getnotification", token = appSession.userToken?.token)
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        val responseEncrypt =
                            repository.getNotificationTrx(authorization, postData.doEncrypt()).await()
                        getNotificationTrx(responseEncrypt)
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching notification transaction")
                    key("screen", NotificationViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }


    fun deleteNotification(notificationId: Int) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                // The request body carries a list of ids, so the single id is wrapped as a
                // one-element list.
                val postNotificationIds = PostNotificationIds(notificationId)
                val postNotification = PostNotification(listOf(postNotificationIds))
                val postData = PostData(
                    function = "deletenotification",
                    token = appSession.userToken?.token,
                    data = postNotification
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        // Delete and update use the same repository method; only the function name
                        // in PostData differs, and ACTION tells the handler which flag to set.
                        val responseEncrypt =
                            repository.updateNotification(authorization, postData.doEncrypt()).await()
                        getUpdatedNotification(ACTION.DELETE, responseEncrypt)
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while deleting notification transaction")
                    key("screen", NotificationViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    fun updateNotification(notificationId: Int) {
        viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postNotificationIds = PostNotificationIds(notificationId)
                val postNotification = PostNotification(listOf(postNotificationIds))
                val postData = PostData(
                    function = "updatenotification",
                    token = appSession.userToken?.token,
                    data = postNotification
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        val responseEncrypt =
                            repository.updateNotification(authorization, postData.doEncrypt()).await()
                        getUpdatedNotification(ACTION.UPDATE, responseEncrypt)
                    }
                }
            } catch (e: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while updating notification transaction")
                    key("screen", NotificationViewModel::class.simpleName.toString())
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }

    /**
     * Success needs a 2xx response with a non-null body, and then decrypted data that is non-null;
     * an empty list still counts as success and replaces the shown list. A decrypted body without
     * data reports its errorMessage, which may be null. A non-2xx response or a missing body goes
     * to checkErrorResponse.
     */
    private fun getNotificationInfo(response: Response<Encrypt<List<NotificationInfo>>>) {
        viewModelScope.launch(appDispatcher.io()) {
            if (response.isSuccessful && response.body() != null) {
                val signal = response.body()?.let { doDecrypt<List<NotificationInfo>>(it) }
                if (signal?.data != null) {
                    _notificationInfoList.postValue(signal.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                }
            } else {
                checkErrorResponse(response)
            }
        }
    }

    /**
     * Same decoding rules as getNotificationInfo, but the result fills the transaction list.
     */
    private fun getNotificationTrx(response: Response<Encrypt<List<NotificationTrx>>>) {
        viewModelScope.launch(appDispatcher.io()) {
            if (response.isSuccessful && response.body() != null) {
                val signal = response.body()?.let { doDecrypt<List<NotificationTrx>>(it) }
                if (signal?.data != null) {
                    _notificationTrxList.postValue(signal.data)
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                }
            } else {
                checkErrorResponse(response)
            }
        }
    }

    /**
     * A result counts as success only when the decrypted status is exactly true; a null decryption
     * result or a null status is treated as failure.
     */
    private fun getUpdatedNotification(
        action: ACTION,
        response: Response<Encrypt<Any>>
    ) {
        viewModelScope.launch(appDispatcher.io()) {
            if (response.isSuccessful && response.body() != null) {
                val isSuccess = response.body()?.let { doDecrypt<Any>(it) }?.status == true
                if (isSuccess) {
                    when (action) {
                        ACTION.UPDATE -> _isUpdated.postValue(true)
                        ACTION.DELETE -> _isDeleted.postValue(true)
                    }
                    _loadingState.postValue(LoadingState.successState)
                } else {
                    // The body is decrypted a second time here, only to read its errorMessage.
                    _loadingState.postValue(LoadingState.failed(response.body()?.let { doDecrypt<Any>(it) }?.errorMessage))
                }
            } else {
                checkErrorResponse(response)
            }
        }
    }
}

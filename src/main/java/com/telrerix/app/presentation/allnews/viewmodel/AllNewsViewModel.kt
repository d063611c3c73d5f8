/*
 * Fetches the complete news list and publishes it through LiveData, alongside the loading state
 * inherited from BaseViewModel. getAllNews first marks loading as running. It then builds a
 * request naming the "allnews" function with the session token and waits for generateAuthHeader to
 * hand back an authorization value. Encryption, the request and decryption run in a nested
 * coroutine. Decoded data publishes the list and then a success state, while every other outcome
 * ends in a failed state or checkErrorResponse.
 */
package com.telrerix.app.presentation.allnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AllNewsViewModel : BaseViewModel() {

    /**
     * Private backing holder, so only this class can post news lists and observers get the
     * read-only view below.
     */
    private val _allNewsResult = MutableLiveData<List<News>>()
    val allNewsResult: LiveData<List<News>> = _allNewsResult

    /**
     * The request runs in the caller's scope, so cancelling that scope also cancels the fetch.
     */
    fun getAllNews(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                // The token may be null when the session has no user token, and the request is
                // still sent.
                val postData = PostData(
                    function = "allnews",
                    token = appSession.userToken?.token
                )

                // The try/catch only covers code up to this call; exceptions thrown inside the
                // inner launch, such as from encryption, the request or decryption, are not caught
                // here; the inner launch catches them itself.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        val data = postData.doEncrypt()
                        val response = repository.getAllNews(authorization, data).await()
                        if (response.isSuccessful) {
                            val responseModel = response.body()
                            if (responseModel != null) {
                                val eResponse = responseModel.doDecrypt<List<News>>()
                                // Decoded data that is missing or null is treated as failure and
                                // reports errorMessage, which may itself be null.
                                if (eResponse?.data != null) {
                                    _allNewsResult.postValue(eResponse.data)
                                    _loadingState.postValue(LoadingState.successState)
                                } else
                                    _loadingState.postValue(LoadingState.failed(eResponse?.errorMessage))
                            } else {
                                // An empty body on a successful status is handled the same way as
                                // an unsuccessful status.
                                checkErrorResponse(response)
                            }
                        } else {
                            checkErrorResponse(response)
                        }
                        } catch (error: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while fetching all news")
                                error.printStackTrace()
                                key("error", error.toString())
                            }
                            _loadingState.postValue(LoadingState.failed(error.message))
                        }
                    }
                }
            } catch (error: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching all news")
                    error.printStackTrace()
                    key("error", error.toString())
                }
                _loadingState.postValue(LoadingState.failed(error.message))
            }
        }
    }
}

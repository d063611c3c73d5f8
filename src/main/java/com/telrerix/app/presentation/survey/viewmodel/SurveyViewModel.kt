/*
 * Submits a user's survey rating and review for a tax code and publishes the outcome. postSurvey
 * builds the payload, obtains an authorization header, sends the encrypted request through the
 * repository and decrypts the reply, reporting progress through the loading state inherited from
 * BaseViewModel; surveyResult only ever receives true.
 */
package com.telrerix.app.presentation.survey.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch

class SurveyViewModel : BaseViewModel() {
    private val _surveyResult = MutableLiveData<Boolean>()
    val surveyResult: LiveData<Boolean> = _surveyResult

    fun postSurvey(taxCode: String, rating: Int, review: String) {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)

                val payload =
                    mapOf("tax_code" to taxCode, "survei_rating" to rating, "survei_review" to review)
                val postData =
                    PostData(function = "survei", token = appSession.userToken?.token, data = payload)

                // The request is sent from a coroutine launched on the outer scope inside this
                // callback, so it starts only once an authorization header exists for this
                // postData.
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                            val surveyResponse =
                                repository.sendReview(authorization, postData.doEncrypt()).await()
                            val response = surveyResponse.body()?.doDecrypt<Any>()

                            // Only an explicit true status counts as success; a missing body or a
                            // false or null status takes the failure branch.
                            if (response != null && response.status == true) {
                                _surveyResult.postValue(response.status)
                                _loadingState.postValue(LoadingState.successState)
                            } else {
                                _loadingState.postValue(LoadingState.failed(response?.errorMessage))
                            }
                        } catch (e: Exception) {
                            _loadingState.postValue(LoadingState.failed(e.message))
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown directly in this block, such as while building the payload,
                // are logged with their stack trace and become a failed state.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while submitting survey")
                    e.printStackTrace()
                    key("error", e.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(e.message))
            }
        }
    }
}

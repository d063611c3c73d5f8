/*
 * Loads one transaction's detail, checks its payment status and confirms its delivery, publishing
 * each result through LiveData. All three methods take the same path: post a running state, build
 * a PostData with an action name and the session token, and get an authorization value from
 * generateAuthHeader. Inside that callback a child coroutine encrypts the request, awaits the
 * repository call and decrypts the reply. checkPaymentStatus and confirmDeliveryAccepted read the
 * transaction property, so it must be set before either is called. Errors and completion are
 * reported through the inherited loading state.
 */
package com.telrerix.app.presentation.transactiondetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.response.transaction.PaymentStatus
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import unnamed.SingleLiveEvent

class TransactionDetailViewModel : BaseViewModel() {

    /**
     * Only checkPaymentStatus and confirmDeliveryAccepted read this, for its tax_code; if it is
     * null, their payload carries a null tax_code.
     */
    var transaction: Transaction? = null

    private val _transactionDetail = MutableLiveData<TransactionDetail>()
    val transactionDetail: LiveData<TransactionDetail> = _transactionDetail

    /**
     * Receives the status flag decrypted from the checkstatuspayment reply, whether true or false.
     */
    private val _paymentStatus = SingleLiveEvent<Boolean>()
    val paymentStatus: LiveData<Boolean> = _paymentStatus

    /**
     * Only ever posted true, because confirmDeliveryAccepted posts here only when the decrypted
     * status equals true.
     */
    private val _deliveryAccepted = SingleLiveEvent<Boolean>()
    val deliveryAccepted: LiveData<Boolean> = _deliveryAccepted

    /**
     * Uses the argument's tax_history_id, not the transaction property, so it works before that
     * property is set.
     */
    fun getTransactionDetail(transaction: Transaction) {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val payload = mapOf("tax_history_id" to transaction.tax_history_id)
                val postData = PostData(
                    function = "gettransaction.detail", token = appSession.userToken?.token,
                    data = payload
                )
                // The request is sent only inside this callback, once generateAuthHeader supplies
                // the authorization value for this PostData.
                generateAuthHeader(this, postData) {
                    authorization ->
                    launch{
                        try {
                        // The encrypted request goes to the repository as the signature argument,
                        // alongside the authorization header.
                        val pSignature = postData.doEncrypt()
                        val response = repository.getTransactionDetail(
                            authorization, pSignature
                        )
                        // The repository returns a deferred response; await suspends until the
                        // call finishes.
                        val res=response.await()
                        if (res.isSuccessful) {
                            val body = res.body()
                            if (body != null) {
                                val signal = doDecrypt<TransactionDetail>(body)
                                // Success needs both a decrypted signal and non-null data; an
                                // undecryptable body gives a null signal and a failed state with a
                                // null message.
                                if (signal?.data != null) {
                                    _transactionDetail.postValue(signal.data)
                                    _loadingState.postValue(LoadingState.successState)
                                }else{
                                    _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                }
                            } else checkErrorResponse(res)
                        } else checkErrorResponse(res)
                        } catch (ex: Exception) {
                            _loadingState.postValue(LoadingState.failed(ex.message))
                        }
                    }
                }
            } catch (ex: Exception) {
                // Records a fixed label and the full stack trace; printStackTrace also writes the
                // trace to standard error.
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching transaction detail")
                    ex.printStackTrace()
                    key("error", ex.stackTraceToString())
                }
                // ex.message can be null, so the failed state may carry no text.
                _loadingState.postValue(LoadingState.failed(ex.message))
            }
        }
    }

    fun checkPaymentStatus() {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val payload = mapOf("tax_code" to transaction?.tax_code)
                val postData = PostData(
                    function = "checkstatuspayment", token = appSession.userToken?.token,
                    data = payload
                )
                generateAuthHeader(this, postData) {
                        authorization ->
                    launch{
                        try {
                        val pSignature = postData.doEncrypt()
                        val response = repository.checkPaymentStatus(
                            authorization, pSignature
                        )
                        val res=response.await()
                        // Both a successful code and a body are required; otherwise the reply goes
                        // to checkErrorResponse.
                        if (res.isSuccessful && res.body() != null) {
                            val signal = res.body()?.let { doDecrypt<PaymentStatus>(it) }
                            // If the body fails to decrypt, signal is null and null is posted,
                            // still followed by a success state.
                            _paymentStatus.postValue(signal?.status)
                            _loadingState.postValue(LoadingState.successState)
                        } else checkErrorResponse(res)
                        } catch (ex: Exception) {
                            _loadingState.postValue(LoadingState.failed(ex.message))
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while checking payment status")
                    ex.printStackTrace()
                    key("error", ex.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(ex.message))
            }
        }
    }

    fun confirmDeliveryAccepted() {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val payload = mapOf("tax_code" to transaction?.tax_code)
                val postData = PostData(
                    function = "deliveryaccepted", token = appSession.userToken?.token,
                    data = payload
                )
                generateAuthHeader(this, postData) {
                        authorization ->
                    launch{
                        try {
                        val pSignature = postData.doEncrypt()
                        val response = repository.deliveryAccepted(
                            authorization, pSignature
                        )
                        val res=response.await()
                        // The HTTP code is not checked: an error reply with no body yields a null
                        // signal and takes the failed branch.
                        val signal = res.body()?.let { doDecrypt<Any>(it) }
                        // Success is posted only when the delivery is accepted.
                        if (signal?.status == true) {
                            _deliveryAccepted.postValue(signal.status)
                            _loadingState.postValue(LoadingState.successState)
                        } else {
                            _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                        }
                        } catch (ex: Exception) {
                            _loadingState.postValue(LoadingState.failed(ex.message))
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while confirming delivery status")
                    ex.printStackTrace()
                    key("error", ex.stackTraceToString())
                }
                _loadingState.postValue(LoadingState.failed(ex.message))
            }
        }
    }
}

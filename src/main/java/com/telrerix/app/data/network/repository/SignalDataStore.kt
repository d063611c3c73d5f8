/*
 * Implements RemoteDataSource by forwarding each call unchanged to the ApiService method of the
 * same name and handing back whatever that method returns. Every method takes a PostEncrypt body
 * and, in all but generateAuthHeader, an authorization string. Each returns a Deferred of a
 * Retrofit Response, imported under the aliases PendingResponse and ApiResponse. Control moves to
 * the dispatcher from DispatcherProvider.io() before the service is touched, and the Deferred is
 * returned without being awaited, so the caller decides when to await it and reads the status and
 * body from the Response. No state is kept between calls beyond the two constructor values.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.account.CreateAccount
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.data.model.response.captcha.GetCaptcha
import com.telrerix.app.data.model.response.checkranmor.CheckRanmor
import com.telrerix.app.data.model.response.delivery.Delivery
import com.telrerix.app.data.model.response.delivery.DeliveryService
import com.telrerix.app.data.model.response.duedate.DueDate
import com.telrerix.app.data.model.response.ekd.EKD
import com.telrerix.app.data.model.response.ekd.ImageEKD
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.epengesahan.EPengesahan
import com.telrerix.app.data.model.response.epengesahan.ImageEpengesahan
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
import com.telrerix.app.data.model.response.faq.CmsContent
import com.telrerix.app.data.model.response.generateheader.GenerateHeader
import com.telrerix.app.data.model.response.infosamsat.InfoSamsat
import com.telrerix.app.data.model.response.initialization.Initialization
import com.telrerix.app.data.model.response.news.News
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.data.model.response.notification.NotificationTrx
import com.telrerix.app.data.model.response.payment.PaymentInfo
import com.telrerix.app.data.model.response.payment.PaymentMethod
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.model.response.province.City
import com.telrerix.app.data.model.response.province.Province
import com.telrerix.app.data.model.response.samsat.Samsat
import com.telrerix.app.data.model.response.tax.TaxConfirm
import com.telrerix.app.data.model.response.tracking.Tracking
import com.telrerix.app.data.model.response.transaction.PaymentStatus
import com.telrerix.app.data.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.domain.dispatcher.DispatcherProvider

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Deferred as PendingResponse
import retrofit2.Response as ApiResponse
import unnamed.ApiService
import unnamed.RemoteDataSource

// Every request is issued from a nested scope on the IO dispatcher.
class SignalDataStore(
    val service: ApiService,
    val dispatcher: DispatcherProvider
) : RemoteDataSource {

    /**
     * This is the only method with no authorization argument and the only one whose payload is not
     * wrapped in Encrypt, so it can be called before any authorization string exists. The
     * GenerateHeader body is returned inside the Response without being read here.
     */
    override suspend fun generateAuthHeader(postEncrypt: PostEncrypt): PendingResponse<ApiResponse<GenerateHeader>> {
        // withContext returns the block's value, which here is the Deferred itself. The switch to
        // the IO dispatcher therefore covers only the call that produces the Deferred, not the
        // wait for its result. If the calling coroutine is already cancelled, withContext throws
        // CancellationException instead.
        return withContext(dispatcher.io()) {
            // coroutineScope waits for any children started inside it. This block starts none
            // itself, so it returns as soon as the service call hands back its Deferred.
            coroutineScope { service.generateAuthHeader(postEncrypt) }
        }
    }

    /**
     * The authorization string is passed through as given. Nothing here checks it for empty or
     * blank, so an empty value reaches the service as is.
     */
    override suspend fun getPaymentInfo(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<PaymentInfo>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getPaymentInfo(authorization, postEncrypt) }
        }
    }

    /**
     * The payload type is ImageEpengesahan, from the same model package as the list that
     * getEPengesahan returns.
     */
    override suspend fun getImageTax(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<ImageEpengesahan>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getImageTax(authorization, postEncrypt) }
        }
    }

    /**
     * Each call makes a new service call and gets a fresh Deferred. Nothing is cached or
     * de-duplicated, so polling this repeatedly issues one request per call.
     */
    override suspend fun checkPaymentStatus(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<PaymentStatus>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.checkPaymentStatus(authorization, postEncrypt) }
        }
    }

    /**
     * This method never reads the body, so an empty or null list reaches the caller exactly as the
     * service produced it.
     */
    override suspend fun getDelivery(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Delivery>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getDelivery(authorization, postEncrypt) }
        }
    }

    /**
     * Returns List<InfoSamsat>, which is a different model from getSamsat's List<Samsat>. Both
     * take identical arguments, so calling the wrong one compiles but yields the other model.
     */
    override suspend fun getInfoSamsat(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<InfoSamsat>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getInfoSamsat(authorization, postEncrypt) }
        }
    }

    /**
     * The payload type is DueDate, not Vehicle, even though the name points at vehicles.
     */
    override suspend fun checkVehicle(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<DueDate>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.checkVehicle(authorization, postEncrypt) }
        }
    }

    override suspend fun getCaptcha(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<GetCaptcha>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getCaptcha(authorization, postEncrypt) }
        }
    }

    /**
     * The body is typed Encrypt<Any>, so callers get no compile-time shape and must cast it or
     * ignore it. The same holds for every Encrypt<Any> method below.
     */
    override suspend fun verifyEktp(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.verifyEktp(authorization, postEncrypt) }
        }
    }

    /**
     * getCity, further down, returns City from the same province package and takes the same
     * argument pair.
     */
    override suspend fun getProvince(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Province>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getProvince(authorization, postEncrypt) }
        }
    }

    /**
     * Returns a single ImageETBPKP, while getETBPKP returns a list of ETBPKP.
     */
    override suspend fun getImageETBPKP(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<ImageETBPKP>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getImageETBPKP(authorization, postEncrypt) }
        }
    }

    /**
     * Nothing here catches exceptions. Anything the service call throws propagates through
     * coroutineScope and withContext to the caller unchanged.
     */
    override suspend fun deliveryAccepted(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.deliveryAccepted(authorization, postEncrypt) }
        }
    }

    /**
     * The element type is CmsContent, the same as getFaq's list. getRule and getTerm return a
     * single CmsContent instead.
     */
    override suspend fun getPolicy(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<CmsContent>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getPolicy(authorization, postEncrypt) }
        }
    }

    /**
     * Returns a single TransactionDetail, while getTransactions returns a list of Transaction.
     */
    override suspend fun getTransactionDetail(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<TransactionDetail>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getTransactionDetail(authorization, postEncrypt) }
        }
    }

    override suspend fun getPaymentMethod(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<PaymentMethod>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getPaymentMethod(authorization, postEncrypt) }
        }
    }

    /**
     * The body is Encrypt<Any>, so the Response status is what shows whether the delete succeeded.
     * With a Response return type, Retrofit reports non-2xx codes through the Response rather than
     * by throwing.
     */
    override suspend fun deleteVehicle(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.deleteVehicle(authorization, postEncrypt) }
        }
    }

    override suspend fun getFaq(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<CmsContent>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getFaq(authorization, postEncrypt) }
        }
    }

    override suspend fun getETBPKP(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<ETBPKP>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getETBPKP(authorization, postEncrypt) }
        }
    }

    override suspend fun resendEmailVerification(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.resendEmailVerification(authorization, postEncrypt) }
        }
    }

    override suspend fun getRule(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<CmsContent>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getRule(authorization, postEncrypt) }
        }
    }

    /**
     * Related types: getNotificationTrx returns List<NotificationTrx>, and updateNotification
     * returns Encrypt<Any>.
     */
    override suspend fun getNotificationInfo(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<NotificationInfo>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getNotificationInfo(authorization, postEncrypt) }
        }
    }

    override suspend fun sendReview(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.sendReview(authorization, postEncrypt) }
        }
    }

    /**
     * There is no separate file or multipart argument here, only the same PostEncrypt body every
     * other call takes. This layer does not inspect that body.
     */
    override suspend fun uploadUserPhoto(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.uploadUserPhoto(authorization, postEncrypt) }
        }
    }

    /**
     * The payload is Encrypt<Auth>, the same type postAuth returns. forgotPasswordOtpValidation
     * returns Encrypt<Any> instead.
     */
    override suspend fun validateOTP(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Auth>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.validateOTP(authorization, postEncrypt) }
        }
    }

    override suspend fun getTransactions(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Transaction>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getTransactions(authorization, postEncrypt) }
        }
    }

    override suspend fun forgotPasswordOtpValidation(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.forgotPasswordOtpValidation(authorization, postEncrypt) }
        }
    }

    /**
     * The payload type is ImageEKD, and the service method called is getImageKD, exactly as named.
     */
    override suspend fun getImageKD(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<ImageEKD>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getImageKD(authorization, postEncrypt) }
        }
    }

    override suspend fun getTracking(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Tracking>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getTracking(authorization, postEncrypt) }
        }
    }

    /**
     * postUpdateProfile returns Encrypt<Any>, so no typed Profile comes back from an update. A
     * fresh Profile comes only from calling this again.
     */
    override suspend fun getProfile(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Profile>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getProfile(authorization, postEncrypt) }
        }
    }

    override suspend fun getSamsat(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Samsat>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getSamsat(authorization, postEncrypt) }
        }
    }

    override suspend fun postAuth(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Auth>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.postAuth(authorization, postEncrypt) }
        }
    }

    /**
     * Returns a single Vehicle. getDetailVehicle returns the same type, and getVehicles returns a
     * list of it.
     */
    override suspend fun addVehicle(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Vehicle>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.addVehicle(authorization, postEncrypt) }
        }
    }

    override suspend fun resetPassword(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.resetPassword(authorization, postEncrypt) }
        }
    }

    override suspend fun getEPengesahan(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<EPengesahan>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getEPengesahan(authorization, postEncrypt) }
        }
    }

    override suspend fun getDetailVehicle(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Vehicle>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getDetailVehicle(authorization, postEncrypt) }
        }
    }

    override suspend fun getAllNews(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<News>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getAllNews(authorization, postEncrypt) }
        }
    }

    override suspend fun getEKD(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<EKD>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getEKD(authorization, postEncrypt) }
        }
    }

    /**
     * DeliveryService is a different model from getDelivery's Delivery, although both come from
     * the delivery package.
     */
    override suspend fun checkDeliveryService(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<DeliveryService>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.checkDeliveryService(authorization, postEncrypt) }
        }
    }

    override suspend fun changePassword(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.changePassword(authorization, postEncrypt) }
        }
    }

    override suspend fun updateNotification(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.updateNotification(authorization, postEncrypt) }
        }
    }

    override suspend fun getVehicles(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<Vehicle>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getVehicles(authorization, postEncrypt) }
        }
    }

    /**
     * Returns TaxConfirm. Nothing in this class orders it relative to the payment calls, so any
     * sequencing is left to the caller.
     */
    override suspend fun taxCommit(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<TaxConfirm>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.taxCommit(authorization, postEncrypt) }
        }
    }

    override suspend fun getTerm(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<CmsContent>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getTerm(authorization, postEncrypt) }
        }
    }

    /**
     * Returns Encrypt<Any>. This class does not tie this call to validateOTP or
     * forgotPasswordOtpValidation, so callers must call them in the right order themselves.
     */
    override suspend fun fetchOTP(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.fetchOTP(authorization, postEncrypt) }
        }
    }

    /**
     * The payload is typed CreateAccount rather than Any.
     */
    override suspend fun postCreateAccount(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<CreateAccount>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.postCreateAccount(authorization, postEncrypt) }
        }
    }

    override suspend fun postUpdateProfile(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Any>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.postUpdateProfile(authorization, postEncrypt) }
        }
    }

    override suspend fun getCity(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<City>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getCity(authorization, postEncrypt) }
        }
    }

    /**
     * Returns an Initialization payload using the same argument pair as every other authorized
     * call.
     */
    override suspend fun postInitialization(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<Initialization>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.postInitialization(authorization, postEncrypt) }
        }
    }

    /**
     * This is the only method whose payload is Encrypt<String>.
     */
    override suspend fun forgotPassword(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<String>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.forgotPassword(authorization, postEncrypt) }
        }
    }

    override suspend fun getNotificationTrx(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<List<NotificationTrx>>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.getNotificationTrx(authorization, postEncrypt) }
        }
    }

    /**
     * Like every method above, it adds no headers, retries or logging of its own. Any such
     * behaviour sits outside this class.
     */
    override suspend fun checkRanmor(
        authorization: String,
        postEncrypt: PostEncrypt
    ): PendingResponse<ApiResponse<Encrypt<CheckRanmor>>> {
        return withContext(dispatcher.io()) {
            coroutineScope { service.checkRanmor(authorization, postEncrypt) }
        }
    }
}

/*
 * Declares the backend calls as suspend functions that each yield a Deferred, so a caller first
 * invokes the call and then awaits the Deferred for the Retrofit Response. Apart from
 * generateAuthHeader, every call takes the same two inputs, an authorization string and a
 * PostEncrypt body, and types its payload inside Encrypt. The Response keeps the HTTP status and
 * body() is null for a non-2xx reply, so a caller has to check isSuccessful before reading it.
 */
package unnamed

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
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * The View app's backend calls, as the repository gives them to view models (SignalDataStore).
 * generateAuthHeader comes first: the header it returns is the authorization of every other call.
 */
interface RemoteDataSource {
    /**
     * Takes no authorization string and returns GenerateHeader without the Encrypt wrapper, unlike
     * every other call here.
     */
    suspend fun generateAuthHeader(postEncrypt: PostEncrypt): Deferred<Response<GenerateHeader>>

    /**
     * Returns a single PaymentInfo; the methods to choose from come from getPaymentMethod as a
     * list.
     */
    suspend fun getPaymentInfo(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<PaymentInfo>>>

    /**
     * Returns an ImageEpengesahan, the image type paired with the EPengesahan list from
     * getEPengesahan.
     */
    suspend fun getImageTax(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageEpengesahan>>>

    suspend fun checkPaymentStatus(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<PaymentStatus>>>

    /**
     * A list of Delivery, a different type from the DeliveryService list that checkDeliveryService
     * returns.
     */
    suspend fun getDelivery(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Delivery>>>>

    /**
     * InfoSamsat list, a separate type from the Samsat list of getSamsat.
     */
    suspend fun getInfoSamsat(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<InfoSamsat>>>>

    /**
     * Checking a vehicle is typed DueDate, not Vehicle.
     */
    suspend fun checkVehicle(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<DueDate>>>

    suspend fun getCaptcha(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<GetCaptcha>>>

    /**
     * Encrypt<Any> here and in the other action calls gives no typed payload, so callers can rely
     * only on the Response status and whatever Encrypt itself holds.
     */
    suspend fun verifyEktp(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun getProvince(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Province>>>>

    /**
     * Returns ImageETBPKP, the image type of the ETBPKP package that getETBPKP lists.
     */
    suspend fun getImageETBPKP(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageETBPKP>>>

    suspend fun deliveryAccepted(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Returns a list of CmsContent, whereas getRule and getTerm return a single CmsContent; getFaq
     * shares this list form.
     */
    suspend fun getPolicy(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<CmsContent>>>>

    suspend fun getTransactionDetail(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<TransactionDetail>>>

    suspend fun getPaymentMethod(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<PaymentMethod>>>>

    suspend fun deleteVehicle(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun getFaq(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<CmsContent>>>>

    suspend fun getETBPKP(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<ETBPKP>>>>

    suspend fun resendEmailVerification(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun getRule(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CmsContent>>>

    /**
     * NotificationInfo list; transaction notifications come separately from getNotificationTrx.
     */
    suspend fun getNotificationInfo(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<NotificationInfo>>>>

    suspend fun sendReview(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun uploadUserPhoto(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Returns Auth, the same payload type as postAuth.
     */
    suspend fun validateOTP(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Auth>>>

    /**
     * A list of Transaction; one transaction's full record comes from getTransactionDetail as
     * TransactionDetail.
     */
    suspend fun getTransactions(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Transaction>>>>

    /**
     * Returns Encrypt<Any>, while validateOTP returns Auth.
     */
    suspend fun forgotPasswordOtpValidation(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Returns ImageEKD, the image type of the EKD package that getEKD lists.
     */
    suspend fun getImageKD(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageEKD>>>

    /**
     * A list of Tracking entries, not one tracking object.
     */
    suspend fun getTracking(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Tracking>>>>

    suspend fun getProfile(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Profile>>>

    suspend fun getSamsat(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Samsat>>>>

    suspend fun postAuth(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Auth>>>

    /**
     * Returns one Vehicle, the type that getDetailVehicle also returns and getVehicles lists.
     */
    suspend fun addVehicle(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Vehicle>>>

    suspend fun resetPassword(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun getEPengesahan(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<EPengesahan>>>>

    suspend fun getDetailVehicle(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Vehicle>>>

    suspend fun getAllNews(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<News>>>>

    suspend fun getEKD(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<EKD>>>>

    /**
     * DeliveryService is the type on which ShippingTypeItemClickListener marks only the tapped
     * item selected.
     */
    suspend fun checkDeliveryService(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<DeliveryService>>>>

    suspend fun changePassword(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun updateNotification(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Lists Vehicle; one vehicle alone comes from getDetailVehicle.
     */
    suspend fun getVehicles(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Vehicle>>>>

    /**
     * Returns TaxConfirm; the other action-style calls return Encrypt<Any> instead.
     */
    suspend fun taxCommit(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<TaxConfirm>>>

    suspend fun getTerm(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CmsContent>>>

    /**
     * fetchOTP returns Encrypt<Any>; only validateOTP returns a typed Auth payload.
     */
    suspend fun fetchOTP(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * One of the few post-prefixed calls with a typed payload; postUpdateProfile returns
     * Encrypt<Any>.
     */
    suspend fun postCreateAccount(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CreateAccount>>>

    suspend fun postUpdateProfile(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    suspend fun getCity(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<City>>>>

    suspend fun postInitialization(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Initialization>>>

    /**
     * The only call typed Encrypt<String>, so its payload is a plain string rather than a model.
     */
    suspend fun forgotPassword(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<String>>>

    suspend fun getNotificationTrx(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<NotificationTrx>>>>

    /**
     * Returns a single CheckRanmor rather than a list.
     */
    suspend fun checkRanmor(authorization: String, postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CheckRanmor>>>
}

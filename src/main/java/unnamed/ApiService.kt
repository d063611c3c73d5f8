/*
 * Declares the View app's whole HTTP surface for Retrofit: each method pairs one POST path with
 * one header name and one response type, and the encrypted PostEncrypt body is the only other
 * input. Every method returns a Deferred, so the Retrofit instance needs a call adapter that
 * produces Deferred, and callers await it inside a coroutine. Wrapping in Response means a non-2xx
 * answer arrives as a status code and error body instead of an exception. Two calls send the token
 * as Authorization, the rest as guest_token or login_token. Except generateAuthHeader, every body
 * is decoded as Encrypt<T>, with T a single model, a list, or Any.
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
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The View app's Retrofit interface: every call is a POST of the encrypted PostData ({"payload"})
 * to a dot-named endpoint below the base address (EncEngine().getEncryptionApiProd()), with the
 * header from account.generateAuth under the name that endpoint expects; the answer is
 * {"response": <envelope>}, but account.generateAuth answers {"Authorization": ...} itself.
 */
interface ApiService {
    /**
     * The only call with no token header and no Encrypt wrapper; GenerateHeader is decoded
     * straight from the body.
     */
    @POST("account.generateAuth")
    fun generateAuthHeader(@Body postEncrypt: PostEncrypt): Deferred<Response<GenerateHeader>>

    /**
     * Payment information travels with guest_token, not login_token.
     */
    @POST("account.paymentInformation")
    fun getPaymentInfo(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<PaymentInfo>>>

    /**
     * Pairs by path with tax.epengesahan below; this one answers a single ImageEpengesahan, that
     * one a list.
     */
    @POST("tax.epengesahan_image")
    fun getImageTax(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageEpengesahan>>>

    /**
     * Posts to account.sendPaymentConfirmation, whatever the method name says, and decodes a
     * PaymentStatus; login_token.
     */
    @POST("account.sendPaymentConfirmation")
    fun checkPaymentStatus(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<PaymentStatus>>>

    /**
     * login_token; the data is a list of Delivery.
     */
    @POST("tax.delivery")
    fun getDelivery(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Delivery>>>>

    /**
     * guest_token; the data is a list of InfoSamsat, a different model from Samsat further down.
     */
    @POST("tax.info_samsat")
    fun getInfoSamsat(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<InfoSamsat>>>>

    /**
     * One of the two calls that send the token under the header name Authorization; the data is
     * one DueDate.
     */
    @POST("tax.checkvehicle")
    fun checkVehicle(@Header("Authorization") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<DueDate>>>

    /**
     * login_token; the captcha comes back as one GetCaptcha object.
     */
    @POST("tax.getCAPTCHA")
    fun getCaptcha(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<GetCaptcha>>>

    /**
     * login_token; Encrypt<Any> decodes no model for the data, so only the envelope is typed.
     */
    @POST("account.verifyeKTPSendLink")
    fun verifyEktp(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * guest_token; list of Province, paired with booster.city, the only other booster path.
     */
    @POST("booster.province")
    fun getProvince(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Province>>>>

    /**
     * Single ImageETBPKP under login_token; tax.etbpkp below answers the list.
     */
    @POST("tax.etbpkp_image")
    fun getImageETBPKP(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageETBPKP>>>

    /**
     * login_token; data left untyped as Any.
     */
    @POST("tax.accepted")
    fun deliveryAccepted(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * guest_token; a list of CmsContent, while getRule and getTerm answer a single CmsContent.
     */
    @POST("account.privacyPolicy")
    fun getPolicy(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<CmsContent>>>>

    /**
     * Posts to account.getAlamat, whatever the method name says, and decodes a TransactionDetail;
     * login_token.
     */
    @POST("account.getAlamat")
    fun getTransactionDetail(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<TransactionDetail>>>

    /**
     * guest_token; list of PaymentMethod.
     */
    @POST("tax.paymentmethod")
    fun getPaymentMethod(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<PaymentMethod>>>>

    /**
     * login_token; there is no parameter besides the body, so the vehicle to delete can only
     * travel inside the encrypted payload.
     */
    @POST("account.deleteVehicle")
    fun deleteVehicle(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Same CmsContent list as account.privacyPolicy, but sent with login_token rather than
     * guest_token.
     */
    @POST("account.faq")
    fun getFaq(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<CmsContent>>>>

    /**
     * login_token; list of ETBPKP.
     */
    @POST("tax.etbpkp")
    fun getETBPKP(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<ETBPKP>>>>

    /**
     * login_token; data left untyped as Any.
     */
    @POST("account.resend_email_verification_changemail")
    fun resendEmailVerification(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * guest_token; a single CmsContent, not a list.
     */
    @POST("account.rulePayTax")
    fun getRule(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CmsContent>>>

    /**
     * login_token; list of NotificationInfo, the other notification list coming from
     * account.notificationTransaction.
     */
    @POST("account.notificationInfo")
    fun getNotificationInfo(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<NotificationInfo>>>>

    /**
     * The second call that uses the Authorization header name; data left untyped.
     */
    @POST("account.reviewQuestion")
    fun sendReview(@Header("Authorization") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * No multipart part here, so the photo must travel inside the encrypted JSON body;
     * login_token.
     */
    @POST("account.profile_image_connection")
    fun uploadUserPhoto(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Sent with login_token yet answers an Auth, the same type that account.auth returns.
     */
    @POST("account.validation")
    fun validateOTP(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Auth>>>

    /**
     * login_token; list of Transaction.
     */
    @POST("tax.transaction")
    fun getTransactions(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Transaction>>>>

    /**
     * guest_token; data left untyped as Any.
     */
    @POST("account.forgot_password_otp_validation")
    fun forgotPasswordOtpValidation(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * Single ImageEKD under login_token; tax.approved_ekd below answers the list.
     */
    @POST("tax.approved_ekd_image")
    fun getImageKD(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<ImageEKD>>>

    /**
     * Posts to tax.delivery_detail and decodes a list of Tracking; login_token.
     */
    @POST("tax.delivery_detail")
    fun getTracking(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Tracking>>>>

    /**
     * login_token; a single Profile.
     */
    @POST("account.accountDetail")
    fun getProfile(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Profile>>>

    /**
     * guest_token; list of Samsat.
     */
    @POST("account.samsat")
    fun getSamsat(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Samsat>>>>

    /**
     * guest_token; answers an Auth.
     */
    @POST("account.auth")
    fun postAuth(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Auth>>>

    /**
     * login_token; answers one Vehicle rather than the whole list.
     */
    @POST("account.addVehicle")
    fun addVehicle(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Vehicle>>>

    /**
     * guest_token; data left untyped as Any.
     */
    @POST("account.reset_password")
    fun resetPassword(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * login_token; list of EPengesahan.
     */
    @POST("tax.epengesahan")
    fun getEPengesahan(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<EPengesahan>>>>

    /**
     * login_token; one Vehicle, the same model as each item that getVehicles returns.
     */
    @POST("tax.detailvehicle")
    fun getDetailVehicle(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Vehicle>>>

    /**
     * guest_token; list of News.
     */
    @POST("account.news")
    fun getAllNews(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<News>>>>

    /**
     * login_token; list of EKD.
     */
    @POST("tax.approved_ekd")
    fun getEKD(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<EKD>>>>

    /**
     * Despite the check prefix, the data is a list of DeliveryService, not a flag; login_token.
     */
    @POST("tax.deliveryservice")
    fun checkDeliveryService(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<DeliveryService>>>>

    /**
     * login_token; data left untyped as Any.
     */
    @POST("account.changePass")
    fun changePassword(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * login_token; data left untyped as Any.
     */
    @POST("account.notification")
    fun updateNotification(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * login_token; list of Vehicle.
     */
    @POST("account.vehicle")
    fun getVehicles(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<Vehicle>>>>

    /**
     * Posts to tax.check and decodes a TaxConfirm; login_token.
     */
    @POST("tax.check")
    fun taxCommit(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<TaxConfirm>>>

    /**
     * guest_token; one CmsContent.
     */
    @POST("account.termCondition")
    fun getTerm(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CmsContent>>>

    /**
     * guest_token; data left untyped as Any.
     */
    @POST("account.fetchOTP")
    fun fetchOTP(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * guest_token; answers a CreateAccount.
     */
    @POST("account.createAccount")
    fun postCreateAccount(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CreateAccount>>>

    /**
     * login_token; data left untyped as Any.
     */
    @POST("account.updateProfile")
    fun postUpdateProfile(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Any>>>

    /**
     * guest_token; list of City.
     */
    @POST("booster.city")
    fun getCity(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<City>>>>

    /**
     * guest_token; answers an Initialization.
     */
    @POST("account.initialization")
    fun postInitialization(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<Initialization>>>

    /**
     * The only call whose data is typed as a plain String; guest_token.
     */
    @POST("account.forgot_password")
    fun forgotPassword(@Header("guest_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<String>>>

    /**
     * login_token; list of NotificationTrx.
     */
    @POST("account.notificationTransaction")
    fun getNotificationTrx(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<List<NotificationTrx>>>>

    /**
     * login_token; answers one CheckRanmor.
     */
    @POST("account.checkRanmor")
    fun checkRanmor(@Header("login_token") authorization: String, @Body postEncrypt: PostEncrypt): Deferred<Response<Encrypt<CheckRanmor>>>
}

/*
 * Declares the Retrofit contract for every backend request the app makes. Each method is a
 * suspending POST to a dot-named endpoint that sends one token header and a PostEncrypt body, then
 * decodes the reply into the project's own Response wrapper around an Encrypt payload of the named
 * model. Retrofit generates the implementation at runtime from these annotations. Callers supply
 * the token string and an already-built PostEncrypt, and they receive an Encrypt that something
 * outside this interface must unwrap. The header name splits the calls into guest_token,
 * login_token and Authorization groups, plus one laravel_session call and one call with no header
 * at all.
 */
package app.signal.id.domain.repository

import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.postData.tax.CheckVehicle
import app.signal.id.domain.model.response.KYC
import app.signal.id.domain.model.response.OtpEmail
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.auth.Auth
import app.signal.id.domain.model.response.captcha.GetCaptcha
import app.signal.id.domain.model.response.checkranmor.CheckRanmor
import com.telrerix.app.data.model.response.delivery.Delivery
import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.domain.model.response.duedate.DueDate
import com.telrerix.app.data.model.response.ekd.EKD
import app.signal.id.domain.model.response.ekd.ImageEKD
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.domain.model.response.epengesahan.ImageEpengesahan
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import com.telrerix.app.data.model.response.etbpkp.ImageETBPKP
import com.telrerix.app.data.model.response.faq.CmsContent
import app.signal.id.domain.model.response.generateheader.GenerateHeader
import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.initialization.Initialization
import app.signal.id.domain.model.response.laporjual.GetReportSelling
import app.signal.id.domain.model.response.news.News
import app.signal.id.domain.model.response.notification.NotificationInfo
import app.signal.id.domain.model.response.notification.NotificationTrx
import app.signal.id.domain.model.response.payment.CheckPayment
import app.signal.id.domain.model.response.payment.PaymentInfo
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.domain.model.response.pengajuanpajak.DataValidate
import app.signal.id.domain.model.response.pengajuanpajak.SubmissionLogin
import app.signal.id.domain.model.response.profile.Profile
import app.signal.id.domain.model.response.province.City
import app.signal.id.domain.model.response.province.KodePos
import app.signal.id.domain.model.response.province.Province
import app.signal.id.domain.model.response.province.SubDistrict
import app.signal.id.domain.model.response.province.Village
import app.signal.id.domain.model.response.samsat.Samsat
import app.signal.id.domain.model.response.tax.TaxConfirm
import app.signal.id.domain.model.response.tax.TaxNonLogin
import app.signal.id.domain.model.response.tracking.Tracking
import app.signal.id.domain.model.response.transaction.PaymentStatus
import app.signal.id.domain.model.response.transaction.StatusTransaction
import app.signal.id.domain.model.response.transaction.Transaction
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.domain.model.response.vehicle.VehicleCountStatus
import app.signal.id.domain.model.response.vehicle.VehicleType
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it, and Retrofit requires that base URL to end in a slash. The methods suspend and
 * return a body type rather than retrofit2.Response. A non-2xx reply is therefore thrown as an
 * HttpException instead of being returned, and network failures reach the caller as IOExceptions.
 * Every header parameter is named authorization no matter which header it fills, so the header a
 * method sends is set only by its annotation.
 */
interface SignalService {

    /**
     * Uses the guest token. The Initialization payload comes back wrapped in Encrypt, so nothing
     * here reads it in plain form.
     */
    @POST("account.initialization")
    suspend fun postInitialization(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Initialization>>

    /**
     * Sends the guest token and decodes into Auth, the same model validateOTP uses, so both steps
     * share one parsing path.
     */
    @POST("account.auth")
    suspend fun postAuth(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Auth>>


    /**
     * Unlike postAuth, this call sends login_token. It cannot run with only the guest token.
     */
    @POST("account.validation")
    suspend fun validateOTP(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Auth>>


    /**
     * Hits the same path as fetchOTPChange. The two differ only in the header sent (guest_token
     * here) and in decoding a single String instead of a list.
     */
    @POST("account.fetchOTP")
    suspend fun fetchOTP(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Same endpoint as fetchOTP, but sends login_token and decodes a List of String. Which method
     * the caller picks decides both the token sent and the expected payload shape.
     */
    @POST("account.fetchOTP")
    suspend fun fetchOTPChange(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>


    /**
     * Guest-token call whose payload is read as a bare String.
     */
    @POST("account.createAccount")
    suspend fun postCreateAccount(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Uses the Authorization header rather than either token header. Only this method,
     * checkVehicle and vehicleId send Authorization.
     */
    @POST("account.reviewQuestion")
    suspend fun sendReview(
        @Header("Authorization") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Needs the login token and decodes a single Profile.
     */
    @POST("account.accountDetail")
    suspend fun getProfile(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Profile>>

    /**
     * getTerm and getRule both return one CmsContent under the guest token, while getFaq and
     * getPolicy return lists of the same model.
     */
    @POST("account.termCondition")
    suspend fun getTerm(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<CmsContent>>

    @POST("account.rulePayTax")
    suspend fun getRule(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<CmsContent>>

    /**
     * Unlike the other CmsContent calls, this one sends login_token rather than guest_token.
     */
    @POST("account.faq")
    suspend fun getFaq(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<CmsContent>>>

    /**
     * Guest-token counterpart to checkPayment. It uses a different path and model (PaymentInfo
     * rather than CheckPayment).
     */
    @POST("account.paymentInformation")
    suspend fun getPaymentInfo(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<PaymentInfo>>

    @POST("account.privacyPolicy")
    suspend fun getPolicy(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<CmsContent>>>

    /**
     * Returns a list of Samsat entries under the guest token.
     */
    @POST("account.samsat")
    suspend fun getSamsat(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Samsat>>>

    /**
     * getProvince through getPostalCode share the booster. prefix and the guest token, and each
     * returns a list. No path or query parameter carries a parent selection, so any filtering
     * input must travel inside the PostEncrypt body.
     */
    @POST("booster.province")
    suspend fun getProvince(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Province>>>

    @POST("booster.city")
    suspend fun getCity(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<City>>>

    @POST("booster.subDistrict")
    suspend fun getSubDistrict(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<SubDistrict>>>

    @POST("booster.village")
    suspend fun getVillage(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Village>>>

    @POST("booster.postalCode")
    suspend fun getPostalCode(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<KodePos>>>

    /**
     * This is the only method with no header, so it can run before any token exists. It is also
     * the only one whose reply is not wrapped in Encrypt: GenerateHeader is decoded directly
     * inside Response.
     */
    @POST("account.generateAuth")
    suspend fun generateAuthHeader(
        @Body request: PostEncrypt
    ): Response<GenerateHeader>

    @POST("account.news")
    suspend fun getAllNews(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<News>>>

    /**
     * getInfoSamsat and getInfoSamsatPayTax share the guest token but decode into different list
     * models (InfoSamsat versus SamsatPaytax).
     */
    @POST("tax.info_samsat")
    suspend fun getInfoSamsat(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<InfoSamsat>>>

    @POST("tax.info_samsat_update")
    suspend fun getInfoSamsatPayTax(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<SamsatPaytax>>>

    /**
     * Sends the Authorization header and decodes the payload as DueDate.
     */
    @POST("tax.checkvehicle")
    suspend fun checkVehicle(
        @Header("Authorization") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<DueDate>>

    /**
     * Login-token call that returns a single Vehicle, the same model getVehicles returns in list
     * form.
     */
    @POST("tax.detailvehicle")
    suspend fun getDetailVehicle(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Vehicle>>

    /**
     * Its payload type comes from the postData.tax package rather than a response package, so
     * edits to CheckVehicle also change how this reply is parsed.
     */
    @POST("tax.vehicle_id")
    suspend fun vehicleId(
        @Header("Authorization") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<CheckVehicle>>

    @POST("tax.paymentmethod")
    suspend fun getPaymentMethod(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<PaymentType>>>

    /**
     * The only method that puts its token in a laravel_session header. Callers must pass that
     * value rather than the guest or login token.
     */
    @POST("tax.paymentmethodBantuan")
    suspend fun getPaymentMethodBantuan(
        @Header("laravel_session") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<PaymentMethodBantuan>>>

    /**
     * Returns the vehicle type list under the guest token.
     */
    @POST("tax.vehicletype")
    suspend fun getVehicleType(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<VehicleType>>>

    /**
     * Login-token call returning the list of DeliveryService options.
     */
    @POST("tax.deliveryservice")
    suspend fun checkDeliveryService(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<DeliveryService>>>

    /**
     * Adds an address and reads the reply as a List of String rather than a DataAlamat.
     */
    @POST("tax.addAlamat")
    suspend fun submitTambahAlamat(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * getETBPKP, getImageETBPKP and getDetailETBPKP all need login_token. The first returns a
     * list, the image call returns ImageETBPKP, and tax.detail_tax returns a single ETBPKP.
     */
    @POST("tax.etbpkp")
    suspend fun getETBPKP(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<ETBPKP>>>

    @POST("tax.etbpkp_image")
    suspend fun getImageETBPKP(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<ImageETBPKP>>

    @POST("tax.detail_tax")
    suspend fun getDetailETBPKP(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<ETBPKP>>

    /**
     * Guest-token lookup returning the AcceptanceType list.
     */
    @POST("tax.acceptance_type")
    suspend fun getAcceptanceType(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<AcceptanceType>>>

    /**
     * getDelivery needs login_token, while getDeliveryType below only needs the guest token.
     */
    @POST("tax.delivery")
    suspend fun getDelivery(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Delivery>>>

    @POST("tax.deliveryType")
    suspend fun getDeliveryType(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<DeliveryType>>>

    /**
     * Reads saved addresses from tax.getAlamat. getTransactionDetail posts to the separate
     * account.getAlamat path and decodes a different model.
     */
    @POST("tax.getAlamat")
    suspend fun getAlamat(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<DataAlamat>>>

    /**
     * Login-token call whose reply payload is a bare String.
     */
    @POST("tax.accepted")
    suspend fun deliveryAccepted(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Posts to tax.check with login_token and decodes TaxConfirm. checkTaxNonLogin is the
     * guest-token call on tax.check_nonlogin and decodes TaxNonLogin.
     */
    @POST("tax.check")
    suspend fun taxCommit(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<TaxConfirm>>

    @POST("tax.check_nonlogin")
    suspend fun checkTaxNonLogin(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<TaxNonLogin>>

    /**
     * The only path with the payment. prefix. It needs login_token and decodes CheckPayment.
     */
    @POST("payment.paymentInfo")
    suspend fun checkPayment(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<CheckPayment>>

    /**
     * getTransactions and getStatusTransaction both need login_token and return lists of different
     * models.
     */
    @POST("tax.transaction")
    suspend fun getTransactions(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Transaction>>>

    @POST("tax.status_transaction")
    suspend fun getStatusTransaction(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<StatusTransaction>>>

    /**
     * Updates the main address and reads the reply as a List of String.
     */
    @POST("tax.updateMainAddress")
    suspend fun updateMainAddress(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * Although it sits among tax calls, the path uses the account. prefix. It needs login_token
     * and returns a List of String.
     */
    @POST("account.favorite_vehicle")
    suspend fun updateFavoriteVehicle(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * getTracking posts to tax.delivery_detail and decodes a list of Tracking entries.
     */
    @POST("tax.delivery_detail")
    suspend fun getTracking(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Tracking>>>

    /**
     * getVehicles, deleteVehicle, checkRanmor and addVehicle all use login_token. addVehicle
     * returns the stored Vehicle, while deleteVehicle only returns a String.
     */
    @POST("account.vehicle")
    suspend fun getVehicles(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<Vehicle>>>

    @POST("account.deleteVehicle")
    suspend fun deleteVehicle(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    @POST("account.checkRanmor")
    suspend fun checkRanmor(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<CheckRanmor>>

    @POST("account.addVehicle")
    suspend fun addVehicle(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<Vehicle>>

    /**
     * Returns one VehicleCountStatus object rather than a list.
     */
    @POST("tax.status_count")
    suspend fun vehicleStatusCount(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<VehicleCountStatus>>

    /**
     * deleteNotification and updateNotification both return a bare String, while the two fetch
     * calls below return typed lists.
     */
    @POST("account.deleteNotification")
    suspend fun deleteNotification(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    @POST("account.notification")
    suspend fun updateNotification(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    @POST("account.notificationInfo")
    suspend fun getNotificationInfo(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<NotificationInfo>>>

    @POST("account.notificationTransaction")
    suspend fun getNotificationTrx(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<NotificationTrx>>>

    /**
     * The photo goes in the PostEncrypt body rather than as a multipart part, so any image data
     * must already be packed into it.
     */
    @POST("account.profile_image_connection")
    suspend fun uploadUserPhoto(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * The parameter is named requestBody but is still a PostEncrypt, like every other body here.
     */
    @POST("account.updateProfile")
    suspend fun postUpdateProfile(
        @Header("login_token") authorization: String?,
        @Body requestBody: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Login-token call returning a bare String.
     */
    @POST("account.changePass")
    suspend fun changePassword(
        @Header("login_token") authorization: String?,
        @Body requestBody: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Sends the guest token to account.emailverification. changeEmailVerification uses the
     * separate account.email_verification path with login_token.
     */
    @POST("account.emailverification")
    suspend fun emailVerification(
        @Header("guest_token") authorization: String?,
        @Body requestBody: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * getEKD returns a list, and getImageKD returns one ImageEKD. Both need login_token.
     */
    @POST("tax.approved_ekd")
    suspend fun getEKD(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<EKD>>>

    @POST("tax.approved_ekd_image")
    suspend fun getImageKD(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<ImageEKD>>

    /**
     * getImageTax and getEPengesahan pair an image fetch with a list fetch, both under
     * login_token.
     */
    @POST("tax.epengesahan_image")
    suspend fun getImageTax(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<ImageEpengesahan>>

    @POST("tax.epengesahan")
    suspend fun getEPengesahan(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<EPengesahan>>>

    /**
     * submissionLogin, submissionValidateOTP, submissionCheck and submissionAddVehicle share the
     * tax.submission_ prefix and login_token. Each decodes a different payload shape.
     */
    @POST("tax.submission_login")
    suspend fun submissionLogin(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<SubmissionLogin>>

    @POST("tax.submission_validate_otp")
    suspend fun submissionValidateOTP(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<DataValidate>>

    @POST("tax.submission_check")
    suspend fun submissionCheck(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    @POST("tax.submission_add_vehicle")
    suspend fun submissionAddVehicle(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Shares the account.forgot_password path with forgotPassword. This method decodes OtpEmail,
     * while the other decodes a String, so the caller's choice sets the expected reply shape.
     */
    @POST("account.forgot_password")
    suspend fun forgotPasswordEmail(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<OtpEmail>>

    /**
     * Guest-token OTP check whose reply payload is a String.
     */
    @POST("account.forgot_password_otp_validation")
    suspend fun forgotPasswordOtpValidation(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    @POST("account.forgot_password")
    suspend fun forgotPassword(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Guest-token call, so a password can be reset without a login token.
     */
    @POST("account.reset_password")
    suspend fun resetPassword(
        @Header("guest_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * getReportSelling reads a list of GetReportSelling, while storeReportSelling writes through a
     * different path and returns a List of String.
     */
    @POST("account.report_selling")
    suspend fun getReportSelling(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<GetReportSelling?>>>

    /**
     * Upload sent as a PostEncrypt body, with a List of String as the reply payload.
     */
    @POST("account.upload_bukti_bayar")
    suspend fun uploadBuktiBayar(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * verifyKYC decodes a KYC object, while verifyEktp reads only a String.
     */
    @POST("account.verifyKYCSendLink")
    suspend fun verifyKYC(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ):  Response<Encrypt<KYC>>

    @POST("account.verifyeKTPSendLink")
    suspend fun verifyEktp(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ):  Response<Encrypt<String>>

    /**
     * Posts to account.sendPaymentConfirmation and decodes PaymentStatus.
     */
    @POST("account.sendPaymentConfirmation")
    suspend fun checkPaymentStatus(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<PaymentStatus>>

    /**
     * Posts to account.getAlamat and decodes a single TransactionDetail.
     */
    @POST("account.getAlamat")
    suspend fun getTransactionDetail(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<TransactionDetail>>

    @POST("account.storeReportSelling")
    suspend fun storeReportSelling(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>>

    /**
     * Login-token email check on account.email_verification, distinct from the guest-token
     * emailVerification.
     */
    @POST("account.email_verification")
    suspend fun changeEmailVerification(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Login-token call returning a String.
     */
    @POST("account.resend_email_verification_changemail")
    suspend fun resendEmailVerification(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<String>>

    /**
     * Needs login_token and decodes GetCaptcha inside the usual Encrypt wrapper.
     */
    @POST("tax.getCAPTCHA")
    suspend fun getCaptcha(
        @Header("login_token") authorization: String?,
        @Body postEncrypt: PostEncrypt
    ): Response<Encrypt<GetCaptcha>>

}

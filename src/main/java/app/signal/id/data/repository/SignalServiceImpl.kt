/*
 * Implements the SignalService repository contract by handing each request to the one
 * SignalClientApi given to the constructor. Each forwarding method is a suspend function that
 * passes its authorization string and PostEncrypt body unchanged to a single api member and
 * returns that member's Response as it comes. Parsing, status checks and error mapping therefore
 * live in the api or in the callers, never here. Apart from the api reference no state is kept, so
 * this class imposes no call order. Almost every result carries its payload inside an Encrypt
 * wrapper; the auth-header request is the only one returning its model directly.
 */
package app.signal.id.data.repository

import app.signal.id.data.remote.SignalClientApi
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
import app.signal.id.domain.repository.SignalService

/**
 * The api is the only dependency and arrives through the constructor, so a test can pass a fake
 * SignalClientApi and check which endpoint each repository method reaches. No method wraps its
 * call in try/catch, so any exception thrown by the api propagates straight to the caller of the
 * repository.
 */
class SignalServiceImpl(private val signalClientApi: SignalClientApi) : SignalService {

    /**
     * Takes only the PostEncrypt body and no authorization argument, so it is the one call here
     * that can be made before any authorization value exists. Its Response holds GenerateHeader
     * directly rather than inside Encrypt, which sets it apart from every other method in this
     * class.
     */
    override suspend fun generateAuthHeader(postEncrypt: PostEncrypt): Response<GenerateHeader> {
        return signalClientApi.generateAuthHeader(postEncrypt)
    }

    /**
     * Returns the Auth model inside Encrypt. The authorization value is nullable and is forwarded
     * even when null, leaving the api to decide what a missing value means for the request.
     */
    override suspend fun postAuth(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Auth>> {
        return signalClientApi.postAuth(authorization, postEncrypt)
    }


    /**
     * Account creation yields only a String payload inside Encrypt, so the caller receives no
     * structured model and has to interpret that string itself.
     */
    override suspend fun postCreateAccount(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.postCreateAccount(authorization, postEncrypt)
    }

    /**
     * Initialization goes through the same authorization and body pair as the other calls. Nothing
     * is cached, so every call reaches the api again.
     */
    override suspend fun postInitialization(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Initialization>> {
        return signalClientApi.postInitialization(authorization,postEncrypt)
    }

    /**
     * The repository name and the api member differ: this forwards to updateProfile, so a search
     * for postUpdateProfile in the api finds nothing.
     */
    override suspend fun postUpdateProfile(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.updateProfile(authorization, postEncrypt)
    }

    /**
     * The Profile model comes back inside Encrypt and is not stored, so callers fetch it again
     * whenever they need fresh data.
     */
    override suspend fun getProfile(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Profile>> {
        return signalClientApi.getProfile(authorization, postEncrypt)
    }

    /**
     * Two verification calls exist. This one reaches the api's verifyKyc and yields a String,
     * while verifyKYC below reaches verifyKyc2 and yields a KYC model. The pairing follows the
     * code, not the names, so check both when renaming either side.
     */
    override suspend fun verifyEktp(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return  signalClientApi.verifyKyc(authorization, postEncrypt)
    }

    /**
     * Forwards to verifyKyc2 and returns the structured KYC model rather than the plain String
     * given by verifyEktp above.
     */
    override suspend fun verifyKYC(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<KYC>> {
        return signalClientApi.verifyKyc2(authorization, postEncrypt)
    }

    /**
     * The upload result is only a String inside Encrypt; whatever the photo data is, it travels
     * inside the PostEncrypt body.
     */
    override suspend fun uploadUserPhoto(authorization: String?, postEncrypt: PostEncrypt):Response<Encrypt<String>> {
        return  signalClientApi.uploadUserPhoto(authorization, postEncrypt)
    }

    override suspend fun submissionAddVehicle(authorization: String?, postEncrypt: PostEncrypt):Response<Encrypt<String>> {
        return signalClientApi.submissionAddVehicle(authorization, postEncrypt)
    }

    /**
     * Unlike most write calls here, adding a vehicle returns a full Vehicle model, so the caller
     * can use the stored record without a second fetch.
     */
    override suspend fun addVehicle(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Vehicle>> {
        return signalClientApi.addVehicle(authorization, postEncrypt)
    }

    /**
     * The validation result arrives as a DataValidate model inside Encrypt; this class does not
     * check it before returning.
     */
    override suspend fun submissionValidateOTP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<DataValidate>> {
        return signalClientApi.submissionValidateOTP(authorization, postEncrypt)
    }

    /**
     * An empty vehicle list from the api is passed through untouched; no default, sorting or
     * filtering is added here.
     */
    override suspend fun getVehicles(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Vehicle>>> {
        return signalClientApi.getVehicles(authorization,postEncrypt  )
    }

    /**
     * Checking a vehicle answers with a DueDate model rather than a Vehicle, so callers reading
     * this result look for date information, not vehicle details.
     */
    override suspend fun checkVehicle(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<DueDate>> {
        return signalClientApi.checkVehicle(authorization, postEncrypt)
    }

    /**
     * The SubmissionLogin model is returned inside Encrypt exactly as the api delivers it.
     */
    override suspend fun submissionLogin(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<SubmissionLogin>> {
        return signalClientApi.submissionLogin(authorization, postEncrypt)
    }

    /**
     * Returns a CheckVehicle model, a type from the postData.tax package rather than the response
     * packages that the other results come from.
     */
    override suspend fun vehicleId(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<CheckVehicle>> {
        return signalClientApi.vehicleId(authorization, postEncrypt)
    }

    /**
     * Delegates to the api member spelled getProvinnce; the names differ, so search the api by
     * that spelling.
     */
    override suspend fun getProvince(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Province>>> {
        return signalClientApi.getProvinnce(authorization, postEncrypt)
    }

    /**
     * Like the other regional lookups below, this returns a list that may be empty; this class
     * never checks its size.
     */
    override suspend fun getCity(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<City>>> {
        return signalClientApi.getCity(authorization, postEncrypt)
    }

    override suspend fun getSubDistrict(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<SubDistrict>>> {
        return signalClientApi.getSubDistrict(authorization, postEncrypt)
    }

    override suspend fun getVillage(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Village>>> {
        return signalClientApi.getVillage(authorization, postEncrypt)
    }

    /**
     * Postal codes come back as a list of KodePos, passed on without change.
     */
    override suspend fun getPostalCode(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<KodePos>>> {
        return signalClientApi.getPostalCode(authorization, postEncrypt)
    }

    /**
     * The repository calls this a check, but it forwards to the api's getDeliveryService and
     * returns a list of DeliveryService.
     */
    override suspend fun checkDeliveryService(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<DeliveryService>>> {
        return  signalClientApi.getDeliveryService(authorization, postEncrypt)
    }

    /**
     * Acceptance types are returned as a list inside Encrypt with no local filtering.
     */
    override suspend fun getAcceptanceType(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<AcceptanceType>>> {
        return  signalClientApi.getAcceptanceType(authorization, postEncrypt)
    }

    override suspend fun getSamsat(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Samsat>>> {
        TODO("Not yet implemented")
    }

    override suspend fun getDelivery(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Delivery>>> {
        TODO("Not yet implemented")
    }

    /**
     * Delivery types come straight from the api's getDeliveryType as a list.
     */
    override suspend fun getDeliveryType(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<DeliveryType>>> {
        return  signalClientApi.getDeliveryType(authorization, postEncrypt)
    }

    /**
     * Payment methods are returned as a list of PaymentType, so the model type and the method name
     * differ.
     */
    override suspend fun getPaymentMethod(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<PaymentType>>> {
       return  signalClientApi.getPaymentMethod(authorization, postEncrypt)
    }

    /**
     * This is a separate endpoint from getPaymentMethod above, with its own PaymentMethodBantuan
     * model list.
     */
    override suspend fun getPaymentMethodBantuan(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<PaymentMethodBantuan>>> {
        return signalClientApi.getPaymentMethodBantuan(authorization, postEncrypt)
    }

    override suspend fun getPaymentInfo(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<PaymentInfo>> {
        TODO("Not yet implemented")
    }

    /**
     * Committing a tax request returns a TaxConfirm model inside Encrypt; any retry or duplicate
     * handling is left to the api or the callers.
     */
    override suspend fun taxCommit(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<TaxConfirm>> {
        return  signalClientApi.taxCommit(authorization, postEncrypt)
    }

    /**
     * Answers with a TaxNonLogin model. The authorization argument is still nullable here, just as
     * in every other method.
     */
    override suspend fun checkTaxNonLogin(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<TaxNonLogin>> {
        return signalClientApi.checkTaxNonLogin(authorization, postEncrypt)
    }

    /**
     * Vehicle status counts arrive as one VehicleCountStatus model, not a list.
     */
    override suspend fun vehicleStatusCount(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<VehicleCountStatus>> {
        return  signalClientApi.vehicleStatusCount(authorization, postEncrypt)
    }

    /**
     * Forwards to the api's getOtpRegister; the names differ, so search the api by that name.
     */
    override suspend fun fetchOTP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.getOtpRegister(authorization, postEncrypt)
    }

    override suspend fun validateOTP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Auth>> {
        return signalClientApi.postAuth(authorization, postEncrypt)
    }

    /**
     * The repository uses the plural name while the api member is getTransaction; the result is
     * still a list of Transaction.
     */
    override suspend fun getTransactions(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Transaction>>> {
        return signalClientApi.getTransaction(authorization, postEncrypt)
    }

    /**
     * Returns a single Vehicle, the same model type that addVehicle returns.
     */
    override suspend fun getDetailVehicle(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<Vehicle>> {
        return signalClientApi.getDetailVehicle(authorization, postEncrypt)
    }

    /**
     * The list form of ETBPKP records; getDetailETBPKP below returns a single record of the same
     * type.
     */
    override suspend fun getETBPKP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<ETBPKP>>> {
        return signalClientApi.getETBPKP(authorization, postEncrypt)
    }

    /**
     * Returns one ETBPKP record; which record is chosen depends only on what the PostEncrypt body
     * carries.
     */
    override suspend fun getDetailETBPKP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<ETBPKP>> {
        return  signalClientApi.getDetailETBPKP(authorization, postEncrypt)
    }

    /**
     * EPengesahan records are returned as a list; the matching image comes from getImageTax.
     */
    override suspend fun getEPengesahan(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<EPengesahan>>> {
        return  signalClientApi.getEPengesahan(authorization, postEncrypt)
    }

    /**
     * EKD records are returned as a list; the matching image comes from getImageKD.
     */
    override suspend fun getEKD(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<EKD>>> {
        return  signalClientApi.getEKD(authorization, postEncrypt)
    }

    /**
     * Forwards to the api's getAddress and returns a list of DataAlamat.
     */
    override suspend fun getAlamat(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<DataAlamat>>> {
        return  signalClientApi.getAddress(authorization, postEncrypt)
    }

    /**
     * The image for an ETBPKP record is requested on its own and returned as an ImageETBPKP model.
     */
    override suspend fun getImageETBPKP(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<ImageETBPKP>> {
        return  signalClientApi.getImageETBPKP(authorization, postEncrypt)
    }

    /**
     * Returns a single TransactionDetail, as opposed to the list given by getTransactions.
     */
    override suspend fun getTransactionDetail(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<TransactionDetail>> {
        return signalClientApi.getTransactionDetail(authorization, postEncrypt)
    }

    /**
     * Payment status and checkPayment below are separate endpoints with different models:
     * PaymentStatus here, CheckPayment there.
     */
    override suspend fun checkPaymentStatus(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<PaymentStatus>> {
       return signalClientApi.checkPaymentStatus(authorization, postEncrypt)
    }

    override suspend fun checkPayment(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<CheckPayment>> {
        return signalClientApi.checkPayment(authorization, postEncrypt)
    }

    /**
     * Confirming a delivery answers only with a String inside Encrypt.
     */
    override suspend fun deliveryAccepted(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return  signalClientApi.deliveryAccepted(authorization, postEncrypt)
    }

    /**
     * Tracking entries are returned as a list, passed on in the order the api gives them.
     */
    override suspend fun getTracking(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<Tracking>>> {
        return signalClientApi.getTracking(authorization, postEncrypt)
    }

    override suspend fun sendReview(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        TODO("Not yet implemented")
    }

    /**
     * InfoSamsat entries are returned as a list inside Encrypt.
     */
    override suspend fun getInfoSamsat(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<InfoSamsat>>> {
        return  signalClientApi.getInfoSamsat(authorization, postEncrypt)
    }

    /**
     * Unlike getInfoSamsat above, this reaches getInfoSamsatPayTax and returns SamsatPaytax
     * entries.
     */
    override suspend fun getInfoSamsatPayTax(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<SamsatPaytax>>> {
        return signalClientApi.getInfoSamsatPayTax(authorization, postEncrypt)
    }

    override suspend fun resendEmailVerification(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        TODO("Not yet implemented")
    }

    /**
     * FAQ content uses the shared CmsContent model, returned here as a list.
     */
    override suspend fun getFaq(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<CmsContent>>> {
        return signalClientApi.getFaq(authorization, postEncrypt)
    }

    /**
     * The password recovery calls below each reach their own api member; this class does not
     * enforce the order in which a caller makes them.
     */
    override suspend fun forgotPassword(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.forgotPassword(authorization, postEncrypt)
    }

    /**
     * The only call in the recovery group that returns a model, OtpEmail, rather than a plain
     * String.
     */
    override suspend fun forgotPasswordEmail(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<OtpEmail>> {
        return  signalClientApi.forgotPasswordEmail(authorization, postEncrypt)
    }

    override suspend fun forgotPasswordOtpValidation(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.forgotPasswordOtpValidation(authorization, postEncrypt)
    }

    /**
     * The reset result is a String inside Encrypt; success or failure has to be read from the
     * Response by the caller.
     */
    override suspend fun resetPassword(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.resetPassword(authorization, postEncrypt)
    }

    /**
     * Terms come back as one CmsContent rather than a list, unlike the FAQ.
     */
    override suspend fun getTerm(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<CmsContent>> {
        return signalClientApi.getTerm(authorization, postEncrypt)
    }

    override suspend fun getPolicy(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<CmsContent>>> {
        TODO("Not yet implemented")
    }

    /**
     * Forwards to the api member spelled changePasword; search the api by that spelling.
     */
    override suspend fun changePassword(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return  signalClientApi.changePasword(authorization, postEncrypt)
    }

    override suspend fun getRule(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<CmsContent>> {
        TODO("Not yet implemented")
    }

    /**
     * News items are returned as a list with no paging logic here; any paging must travel in the
     * PostEncrypt body.
     */
    override suspend fun getAllNews(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<News>>> {
        return signalClientApi.getAllNews(authorization, postEncrypt)
    }

    /**
     * Deletion answers with a String inside Encrypt; this class keeps no local vehicle list that
     * would need updating.
     */
    override suspend fun deleteVehicle(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.deleteVehicle(authorization, postEncrypt)
    }

    /**
     * Forwards to the api's getImagePengesahan and returns an ImageEpengesahan model, so neither
     * the api member nor the model name matches this method's name.
     */
    override suspend fun getImageTax(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<ImageEpengesahan>> {
        return  signalClientApi.getImagePengesahan(authorization, postEncrypt)
    }

    /**
     * Returns the ImageEKD model for an EKD record.
     */
    override suspend fun getImageKD(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<ImageEKD>> {
        return  signalClientApi.getImageKD(authorization, postEncrypt)
    }

    override suspend fun getNotificationInfo(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<NotificationInfo>>> {
        TODO("Not yet implemented")
    }

    /**
     * Transaction notifications are returned as a list of NotificationTrx.
     */
    override suspend fun getNotificationTrx(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<NotificationTrx>>> {
        return signalClientApi.getNotificationTrx(authorization, postEncrypt)
    }

    /**
     * Updating a notification answers with a String inside Encrypt.
     */
    override suspend fun updateNotification(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.updateNotification(authorization, postEncrypt)
    }

    /**
     * Deleting a notification answers with a String, just like updateNotification.
     */
    override suspend fun deleteNotification(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return signalClientApi.deleteNotification(authorization, postEncrypt)
    }

    /**
     * Returns a CheckRanmor model inside Encrypt.
     */
    override suspend fun checkRanmor(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<CheckRanmor>> {
        return  signalClientApi.checkRanmor(authorization, postEncrypt)
    }

    override suspend fun getCaptcha(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<GetCaptcha>> {
        TODO("Not yet implemented")
    }

    /**
     * This and the following write calls return a list of strings inside Encrypt rather than a
     * single String.
     */
    override suspend fun submitTambahAlamat(
        authorization: String?,
        postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>> {
        return signalClientApi.submitTambahAlamat(authorization,postEncrypt)
    }

    /**
     * Forwards to the api member of the same name and returns its list of strings unchanged.
     */
    override suspend fun updateMainAddress(
        authorization: String?,
        postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>> {
        return signalClientApi.updateMainAddress(authorization,postEncrypt)
    }

    /**
     * Returns a list of strings, not a model, so callers read the outcome from those strings or
     * from the Response.
     */
    override suspend fun submissionCheck(
        authorization: String?,
        postEncrypt: PostEncrypt
    ): Response<Encrypt<List<String?>>> {
        return signalClientApi.submissionCheck(authorization, postEncrypt)
    }

    /**
     * The favorite flag is updated remotely only; no local vehicle state is changed here.
     */
    override suspend fun updateFavoriteVehicle(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<String?>>> {
        return  signalClientApi.updateFavoriteVehicle(authorization, postEncrypt)
    }

    /**
     * This OTP request returns a list of strings, unlike fetchOTP above, which returns one String.
     */
    override suspend fun fetchOTPChange(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<String?>>> {
        return signalClientApi.fetchOTPChange(authorization, postEncrypt)
    }

    /**
     * Returns a list of strings inside Encrypt.
     */
    override suspend fun emailVerification(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<String?>>> {
        return signalClientApi.emailVerification(authorization, postEncrypt)
    }

    override suspend fun changeEmailVerification(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<String>> {
        return  signalClientApi.updateNotification(authorization, postEncrypt)
    }

    /**
     * Vehicle types are returned as a list of VehicleType.
     */
    override suspend fun getVehicleType(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<VehicleType>>> {
        return signalClientApi.getVehicleType(authorization,postEncrypt)
    }

    /**
     * Transaction statuses are returned as a list of StatusTransaction.
     */
    override suspend fun getStatusTransaction(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<StatusTransaction>>> {
        return  signalClientApi.getStatusTransaction(authorization, postEncrypt)
    }

    /**
     * Upload result is a list of strings; the uploaded content travels inside the PostEncrypt
     * body.
     */
    override suspend fun uploadBuktiBayar(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<String?>>> {
        return  signalClientApi.uploadBuktiBayar(authorization, postEncrypt)
    }

    /**
     * Storing a report answers with a list of strings, while getReportSelling below returns
     * GetReportSelling models.
     */
    override suspend fun storeReportSelling(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<String?>>> {
        return signalClientApi.storeReportSelling(authorization, postEncrypt)
    }

    /**
     * Reports are returned as a list of GetReportSelling, passed through without filtering.
     */
    override suspend fun getReportSelling(authorization: String?, postEncrypt: PostEncrypt): Response<Encrypt<List<GetReportSelling?>>> {
        return  signalClientApi.getReportSelling(authorization, postEncrypt)
    }
}

/*
 * Turns navigation requests into screen launches by asking the injected ScreenRouter for an
 * Intent, dialog fragment or bottom-sheet fragment that matches a screen object. Activity screens
 * receive data as Intent extras and are started through the caller's Context. Dialogs and bottom
 * sheets receive a new Bundle set as their arguments, then are shown on the given FragmentManager
 * under a tag. If the router returns null, the method does nothing and raises no error. The router
 * reference is the only state the class holds, and the string keys written here must match what
 * the receiving screens read.
 */
package com.telrerix.app.domain.router

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.data.model.response.notification.NotificationInfo
import com.telrerix.app.data.model.response.notification.NotificationTrx

class RouterNavigation(@JvmField val screenRouter: ScreenRouter) {
    fun goToLoginPage(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.Login.INSTANCE)
        // A null Intent from the router skips the launch silently, and the same pattern is
        // repeated in each activity method below.
        intent?.let {
            context.startActivity(it)
        }
    }

    fun goToProfilePage(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.Profile.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    fun forgotPassword(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.ForgotPassword.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    fun goToUpdateProfile(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.UpdateProfile.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    /**
     * A null updateProfile is allowed, and it is still written, so the OTP screen finds the key
     * present with a null value.
     */
    fun goToOTPUpdateProfile(context: Context, updateProfile: UpdateProfile?){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.OTP.INSTANCE)
        intent?.apply {
            // UpdateProfile is put with putParcelable further down, so this call resolves to the
            // Parcelable overload of putExtra.
            putExtra("update_profile", updateProfile)
        }
        intent?.let {
            context.startActivity(it)
        }
    }

    /**
     * backToHomePage defaults to null, but the extra is always written, so the main page sees the
     * key even when no value was passed.
     */
    fun goToMainpage(context: Context, backToHomePage: String? = null){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.MainPage.INSTANCE)
        intent?.apply {
            putExtra("back_to_homepage", backToHomePage)
        }
        intent?.let {
            context.startActivity(it)
        }
    }

    /**
     * Launches the same MainPage screen as goToMainpage but writes no back_to_homepage extra, so
     * there the key is absent rather than null.
     */
    fun goToHomepage(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.MainPage.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    fun goToVehicle(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.Vehicle.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    fun goToAddVehicle(context: Context){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.AddVehicle.INSTANCE)
        intent?.let {
            context.startActivity(it)
        }
    }

    /**
     * The url may be null, and it is passed through unchanged under the image_full_screen key.
     */
    fun showFullImage(context: Context, url: String?){
        val intent = screenRouter.getScreenIntent(context, ScreenRouter.ActivityScreen.ShowFullImage.INSTANCE)
        intent?.apply {
            putExtra("image_full_screen", url)
        }
        intent?.let {
            context.startActivity(it)
        }
    }
    /**
     * The tag passed to show is the name FragmentManager uses to find this dialog again with
     * findFragmentByTag.
     */
    fun openVerifyEmailDialog(fragmentManager: FragmentManager){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.VerifyEmail.INSTANCE)
        dialogFragment?.show(fragmentManager, "verify_email")
    }
    fun openVerifyEKTPDialog(fragmentManager: FragmentManager){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.VerifyEKTP.INSTANCE)
        dialogFragment?.show(fragmentManager, "verify_ektp")
    }
    /**
     * verifyEKTPStatus is non-null here, so the dialog always gets a value under
     * verify_ektp_status.
     */
    fun openVerifyEKTPStatusDialog(fragmentManager: FragmentManager, verifyEKTPStatus: String){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.VerifyEKTPStatus.INSTANCE)
        val bundle = Bundle().apply {
            putString("verify_ektp_status", verifyEKTPStatus)
        }
        // Arguments are assigned before show so they are already on the fragment when it is
        // created and reads its Bundle.
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "verify_ektp_status")
    }
    /**
     * forgotPasswordStatusMessage defaults to null, but putString still stores the key, with null
     * as its value.
     */
    fun openForgotPasswordStatusDialog(
        fragmentManager: FragmentManager,
        forgotPasswordStatus: String,
        forgotPasswordStatusMessage: String? = null
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.ForgotPasswordStatus.INSTANCE)
        val bundle = Bundle().apply {
            putString("forgot_password_status", forgotPasswordStatus)
            putString("forgot_password_status_message", forgotPasswordStatusMessage)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "forgot_password_status")
    }
    /**
     * Unlike the forgot-password variant, signupStatusMessage has no default, so callers must pass
     * it explicitly, even as null.
     */
    fun openSignupStatusDialog(
        fragmentManager: FragmentManager,
        signupStatus: String,
        signupStatusMessage: String?
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.SignupStatus.INSTANCE)
        val bundle = Bundle().apply {
            putString("signup_status", signupStatus)
            putString("signup_status_message", signupStatusMessage)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "signup_status")
    }
    fun openNoVehicleRegisterWarningDialog(
        fragmentManager: FragmentManager
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.NoVehicleRegisterWarningDialog.INSTANCE)
        dialogFragment?.show(fragmentManager, "home_page")
    }
    /**
     * Both optional strings default to null and are always stored, so the dialog must handle null
     * for add_vehicle_message and add_vehicle_nrkb.
     */
    fun openAddVehicleStatusDialog(
        fragmentManager: FragmentManager,
        addVehicleStatus: String,
        addVehicleMessage: String? = null,
        nrkb: String? = null
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.AddVehicleStatus.INSTANCE)
        val bundle = Bundle().apply {
            putString("add_vehicle_status", addVehicleStatus)
            putString("add_vehicle_message", addVehicleMessage)
            putString("add_vehicle_nrkb", nrkb)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "add_vehicle_status")
    }
    /**
     * The status string goes to the RegisterSTNK dialog screen, not to a screen of its own.
     */
    fun openPengesahanFailedDialog(
        fragmentManager: FragmentManager,
        pengesahanFailedObj: String
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.RegisterSTNK.INSTANCE)
        val bundle = Bundle().apply {
            // The key is spelled pengeshan_stnk_status, and the receiving dialog has to read
            // exactly this string.
            putString("pengeshan_stnk_status", pengesahanFailedObj)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "pengesahan_stnk")
    }
    /**
     * updateProfile and updateProfileMessage may be null, and otpRetry defaults to false. All four
     * keys are always written, so a call with defaults yields a null profile, a null message and
     * otp_retry_status false.
     */
    fun openSuccessChangeEmailPhoneDialog(
        fragmentManager: FragmentManager,
        updateProfile: UpdateProfile? = null,
        updateProfileStatus: String,
        updateProfileMessage: String? = null,
        otpRetry: Boolean = false
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.SuccessChangeEmailPhoneDialog.INSTANCE)
        val bundle = Bundle().apply {
            putParcelable("update_profile", updateProfile)
            putString("update_profile_status", updateProfileStatus)
            putString("update_profile_message", updateProfileMessage)
            putBoolean("otp_retry_status", otpRetry)
        }
        dialogFragment?.arguments = bundle
        // This dialog is shown under the tag update_profile, the same tag used by
        // openProfileNameUpdateDialog.
        dialogFragment?.show(fragmentManager, "update_profile")
    }
    fun openProfileNameUpdateDialog(
        fragmentManager: FragmentManager,
        updateProfile: UpdateProfile,
    ){
        // updateProfile is non-null here, unlike in openSuccessChangeEmailPhoneDialog, so this
        // dialog always receives a profile.
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.ProfileNameUpdateDialog.INSTANCE)
        val bundle = Bundle().apply {
            putParcelable("update_profile", updateProfile)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "update_profile")
    }
    fun openDialogStatusTransactionDetail(
        fragmentManager: FragmentManager,
        status: String
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.TransactionDetail.INSTANCE)
        val bundle = Bundle().apply {
            putString("trax_detail", status)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "transaction_detail")
    }
    /**
     * Either notification object may be null. Both keys are still written, so the sheet has to
     * check which one carries data.
     */
    fun openNotificationBottomSheet(
        fragmentManager: FragmentManager,
        notificationInfo: NotificationInfo? = null,
        notificationTrx: NotificationTrx? = null
    ){
        val bottomSheetFragment = screenRouter.getBottomSheetDialogFragmentScreenLayout(ScreenRouter.BottomSheetScreen.Notification.INSTANCE)
        val bundle = Bundle().apply {
            putParcelable("notification_info", notificationInfo)
            putParcelable("notification_trx", notificationTrx)
        }
        bottomSheetFragment?.arguments = bundle
        bottomSheetFragment?.show(fragmentManager, "notification")
    }
    fun openTBPKPTakeSendBottomSheet(
        fragmentManager: FragmentManager,
        takeSendTBPKPBoolean: Boolean
    ){
        val bottomSheetFragment = screenRouter.getBottomSheetDialogFragmentScreenLayout(ScreenRouter.BottomSheetScreen.TBPKPSendTake.INSTANCE)
        val bundle = Bundle().apply {
            // The Boolean is always stored, so the sheet never needs a fallback value for
            // tbpkp_send.
            putBoolean("tbpkp_send", takeSendTBPKPBoolean)
        }
        bottomSheetFragment?.arguments = bundle
        // This bottom sheet is shown under the tag notification, the same tag
        // openNotificationBottomSheet uses.
        bottomSheetFragment?.show(fragmentManager, "notification")
    }
    fun openNrkbSuccessDialog(
        fragmentManager: FragmentManager,
        status: String,
        message: String?
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.NRKBSaveSuccess.INSTANCE)
        val bundle = Bundle().apply {
            putString("nrkb_status_dialog", status)
            // The message is stored under add_vehicle_nrkb, the key openAddVehicleStatusDialog
            // uses for the nrkb value, and the dialog is shown under the pengesahan_stnk tag.
            putString("add_vehicle_nrkb", message)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "pengesahan_stnk")
    }
    /**
     * Both title and message may be null. They are stored as given under warning_title and
     * warning_message, and the dialog is shown under warning_dialog.
     */
    fun openWarningMessageDialog(
        fragmentManager: FragmentManager,
        title: String?,
        message: String?
    ){
        val dialogFragment = screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.WarningMessage.INSTANCE)
        val bundle = Bundle().apply {
            putString("warning_title", title)
            putString("warning_message", message)
        }
        dialogFragment?.arguments = bundle
        dialogFragment?.show(fragmentManager, "warning_dialog")
    }
}

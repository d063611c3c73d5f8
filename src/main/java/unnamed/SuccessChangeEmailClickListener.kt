/*
 * On click, dismisses the success dialog and tells the hosting activity the next step, chosen from
 * which field was edited and whether its OTP is validated.
 */
package unnamed

import android.view.View
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.dialogs.successchangeemailphone.view.SuccessChangeEmailPhoneDialogFragment

class SuccessChangeEmailClickListener(val fragContext: SuccessChangeEmailPhoneDialogFragment, val changeEmailPhoneResponse: UpdateProfile?) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragContext.dismissAllowingStateLoss()

        // An unvalidated email yields send_otp_to_phone, an unvalidated phone yields
        // send_otp_to_email, and either one validated yields back_to_homepage; a null response,
        // another edit type or a null flag sends nothing, though the dialog is already dismissed.
        if (changeEmailPhoneResponse?.editType == "update_profile_email" && changeEmailPhoneResponse?.isOtpEmailValidated == false) {

            (fragContext.activity as DialogFragmentCallback).onResultDialog("send_otp_to_phone")

        } else if (changeEmailPhoneResponse?.editType == "update_profile_phone" && changeEmailPhoneResponse?.isOtpPhoneValidated == false) {

            (fragContext.activity as DialogFragmentCallback).onResultDialog("send_otp_to_email")

        } else if (changeEmailPhoneResponse?.editType == "update_profile_email" && changeEmailPhoneResponse?.isOtpEmailValidated == true) {

            (fragContext.activity as DialogFragmentCallback).onResultDialog("back_to_homepage")

        } else if (changeEmailPhoneResponse?.editType == "update_profile_phone" && changeEmailPhoneResponse?.isOtpPhoneValidated == true) {

            (fragContext.activity as DialogFragmentCallback).onResultDialog("back_to_homepage")
        }
    }
}

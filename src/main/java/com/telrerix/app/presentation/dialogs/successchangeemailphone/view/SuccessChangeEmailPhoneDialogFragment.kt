/*
 * Non-cancelable dialog that reports the outcome of an email or phone change verification.
 * onViewCreated reads an UpdateProfile, a status string, a message and an OTP retry flag from its
 * arguments. A status of "success_view" picks one of the success layouts from the edit type and
 * validation flags. Any other status, including null, shows the failure layout with the supplied
 * message. Both paths end in setupButtons, which wires the retry, continue and later buttons to
 * listeners that receive this fragment and the argument values.
 */
package com.telrerix.app.presentation.dialogs.successchangeemailphone.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.databinding.DialogSuccessChangeEmailPhoneBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.SuccessChangeEmailPhoneClickListener
import unnamed.SuccessChangeEmailClickListener
import unnamed.SuccessDialogClickListener
import unnamed.ViewBindingDelegate2

class SuccessChangeEmailPhoneDialogFragment: BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogSuccessChangeEmailPhoneBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // With isCancelable false, back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the binding property; the inflater and container are not used.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Window setup needs the created dialog; when dialog is null the default window settings
        // are kept.
        dialog?.setupDialogWindow()

        arguments?.let { bundle ->
            val data = bundle.getParcelable<UpdateProfile>("update_profile")
            val status = bundle.getString("update_profile_status")
            val message = bundle.getString("update_profile_message")
            val otpRetryStatus = bundle.getBoolean("otp_retry_status")

            when(status) {
                "success_view" -> {

                    // The first matching branch wins, so the checks with isOtpChangeValidated ==
                    // true must stay ahead of the plain edit-type checks. Example: editType
                    // "update_profile_phone" with isOtpChangeValidated true shows the
                    // phone-validated layout; with that flag false or null it shows the phone view
                    // layout.
                    when {
                        // data?.editType is null when data is null, so every comparison fails.
                        // Comparing a Boolean? with true treats a null flag as not validated.
                        data?.editType == "update_profile_email" && data.isOtpChangeValidated == true -> {
                            setupSuccessOTPEmailValidated()
                        }
                        data?.editType == "update_profile_email" -> {
                            setupSuccessOTPEmailView()
                        }
                        data?.editType == "update_profile_phone" && data.isOtpChangeValidated == true -> {
                            setupSuccessOTPPhoneValidated()
                        }
                        data?.editType == "update_profile_phone" -> {
                            setupSuccessOTPPhoneView()
                        }
                        data?.editType == "update_profile_email" && data.isOtpEmailValidated == true && data.isOtpChangeValidated == false -> {
                            setupSuccessOTPEmailView()
                        }
                        data?.editType == "update_profile_phone" && data.isOtpPhoneValidated == true && data.isOtpChangeValidated == false -> {
                            setupSuccessOTPPhoneView()
                        }
                        else -> {
                            if (data?.editType == "update_profile_email" && data?.isOtpEmailValidated == true && data?.isOtpChangeValidated == true) {
                                setupSuccessOTPEmailValidated()
                            }
                            else if (data?.editType == "update_profile_phone" && data?.isOtpPhoneValidated == true && data?.isOtpChangeValidated == true) {
                                setupSuccessOTPPhoneValidated()
                            }
                        }
                    }

                    // Buttons are wired only after the layout has been chosen, and the same three
                    // values are passed on both branches.
                    setupButtons(data, status, otpRetryStatus = otpRetryStatus)
                }
                else -> {
                    // Failure layout: the failed buttons and icon are shown, and the success icon
                    // and continue button are hidden. The title is a fixed string rather than a
                    // resource.
                    binding.layoutFailedBtn.setVisible(true)
                    binding.icStatusFailed.setVisible(true)
                    binding.icStatusSuccess.setVisible(false)
                    binding.btnContinue.setVisible(false)
                    binding.tvStatusTitle.text = "Verifikasi gagal"
                    binding.tvStatusMessage.text = message

                    setupButtons(data, status, otpRetryStatus = otpRetryStatus)
                }
            }
        }
    }

    /**
     * Listeners are attached to all three buttons whether or not they are visible. The retry
     * listener gets otpRetryStatus and status, the continue listener gets data, and the later
     * listener gets otpRetryStatus.
     */
    fun setupButtons(data: UpdateProfile?, status: String?, otpRetryStatus: Boolean) {
        binding.btnRetry.setOnClickListener(SuccessChangeEmailPhoneClickListener(this, otpRetryStatus, status))
        binding.btnContinue.setOnClickListener(SuccessChangeEmailClickListener(this, data))
        binding.btnLater.setOnClickListener(SuccessDialogClickListener(this, otpRetryStatus))
    }

    /**
     * Used for an email edit with isOtpChangeValidated true. Shows the success icon and continue
     * button and hides the failure views. The title comes from
     * update_profile_verification_phone_success and the message from
     * update_profile_validation_email_message.
     */
    fun setupSuccessOTPEmailValidated() {
        binding.icStatusSuccess.setVisible(true)
        binding.btnContinue.setVisible(true)
        binding.layoutFailedBtn.setVisible(false)
        binding.icStatusFailed.setVisible(false)

        binding.tvStatusTitle.text = getString(R.string.update_profile_verification_phone_success)
        binding.tvStatusMessage.text = getString(R.string.update_profile_validation_email_message)
    }

    /**
     * Used for an email edit that is not yet change-validated. It shows the same success views
     * with the email success title and sets an empty message, which clears any earlier text.
     */
    fun setupSuccessOTPEmailView() {
        binding.icStatusSuccess.setVisible(true)
        binding.btnContinue.setVisible(true)
        binding.layoutFailedBtn.setVisible(false)
        binding.icStatusFailed.setVisible(false)

        binding.tvStatusTitle.text = getString(R.string.update_profile_verification_email_success)
        binding.tvStatusMessage.text = ""
    }

    /**
     * Used for a phone edit with isOtpChangeValidated true. The title comes from
     * update_profile_verification_email_success and the message from
     * update_profile_validation_phone_message.
     */
    fun setupSuccessOTPPhoneValidated() {
        binding.icStatusSuccess.setVisible(true)
        binding.btnContinue.setVisible(true)
        binding.layoutFailedBtn.setVisible(false)
        binding.icStatusFailed.setVisible(false)

        binding.tvStatusTitle.text = getString(R.string.update_profile_verification_email_success)
        binding.tvStatusMessage.text = getString(R.string.update_profile_validation_phone_message)
    }

    /**
     * Used for a phone edit that is not yet change-validated. It shows the phone success title and
     * sets an empty message.
     */
    fun setupSuccessOTPPhoneView() {
        binding.icStatusSuccess.setVisible(true)
        binding.btnContinue.setVisible(true)
        binding.layoutFailedBtn.setVisible(false)
        binding.icStatusFailed.setVisible(false)

        binding.tvStatusTitle.text = getString(R.string.update_profile_verification_phone_success)
        binding.tvStatusMessage.text = ""
    }
}

/*
 * Shows a frameless, non-cancelable result dialog for the forgot-password flow and picks a success
 * or failure layout from the "forgot_password_status" argument. onCreate fixes the style and
 * cancelability. onViewCreated sizes the window, then reads the status and an optional message
 * from the arguments. Each branch sets all four status views explicitly, so what is visible
 * depends only on the status and not on the inflated defaults. The retry, continue and later
 * listeners all receive this fragment, and the continue listener also receives the raw status.
 */
package com.telrerix.app.presentation.dialogs.forgotpasswordstatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogForgotPasswordStatusBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible
import unnamed.ForgotPasswordContinueListener
import unnamed.ForgotPasswordLaterListener
import unnamed.ForgotPasswordRetryListener
import unnamed.ViewBindingDelegate2

/**
 * A [DialogFragment] subclass for forgot password status dialog screen
 *
 */
class ForgotPasswordStatusDialogFragment : BaseDialogFragment() {
    val binding by ViewBindingDelegate2(
        DialogForgotPasswordStatusBinding::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // Back press and outside taps are ignored, leaving the buttons as the way out of this
        // dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupDialogWindow()

        arguments?.let {
            val status = it.getString("forgot_password_status")
            val message = it.getString("forgot_password_status_message")
            // The three success statuses share one layout and differ only in title and message.
            // "otp_valid" and "otp_email_valid" clear the message to an empty string.
            when (status) {
                "success_view" -> {
                    binding.icStatusSuccess.setVisible(true)
                    binding.btnContinue.setVisible(true)
                    binding.layoutFailedBtn.setVisible(false)
                    binding.icStatusFailed.setVisible(false)
                    binding.tvStatusTitle.text = getString(R.string.forgot_password_success_title)
                    binding.tvStatusMessage.text = getString(R.string.forgot_password_success_message)
                }

                "otp_valid" -> {
                    binding.icStatusSuccess.setVisible(true)
                    binding.btnContinue.setVisible(true)
                    binding.layoutFailedBtn.setVisible(false)
                    binding.icStatusFailed.setVisible(false)
                    binding.tvStatusTitle.text = getString(R.string.forgot_password_success_otp_title)
                    binding.tvStatusMessage.text = ""
                }

                "otp_email_valid" -> {
                    binding.icStatusSuccess.setVisible(true)
                    binding.btnContinue.setVisible(true)
                    binding.layoutFailedBtn.setVisible(false)
                    binding.icStatusFailed.setVisible(false)
                    binding.tvStatusTitle.text = getString(R.string.forgot_password_success_otp_email_title)
                    binding.tvStatusMessage.text = ""
                }

                else -> {
                    binding.layoutFailedBtn.setVisible(true)
                    binding.icStatusFailed.setVisible(true)
                    binding.icStatusSuccess.setVisible(false)
                    binding.btnContinue.setVisible(false)
                    binding.tvStatusTitle.text = getString(R.string.forgot_password_failed_title)
                    binding.tvStatusMessage.text = message
                }
            }

            // Listeners are attached whatever the branch, and visibility decides which buttons the
            // user can reach.
            binding.btnRetry.setOnClickListener(ForgotPasswordRetryListener(this))
            // The status is passed exactly as read from the arguments, possibly null, so the
            // listener sees the same value that chose the layout.
            binding.btnContinue.setOnClickListener(
                ForgotPasswordContinueListener(this, status)
            )
            binding.btnLater.setOnClickListener(ForgotPasswordLaterListener(this))
        }
    }
}

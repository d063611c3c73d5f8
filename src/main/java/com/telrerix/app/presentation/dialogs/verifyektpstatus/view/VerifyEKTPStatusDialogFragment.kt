/*
 * Builds one of two layouts from a single string argument. The success layout shows its icon and
 * the continue button; the failed layout shows its icon and the retry and later buttons. An NRKB
 * section stays hidden in both. Every button goes through sendResult, which closes the dialog and
 * hands a result string to the host activity.
 */
package com.telrerix.app.presentation.dialogs.verifyektpstatus.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogVerifyEktpStatusBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.ViewBindingDelegate2

/**
 * Result of the e-KTP verification, chosen by the "verify_ektp_status" argument: on
 * "success_view" the user continues to the OTP page; otherwise retries or returns home.
 */
class VerifyEKTPStatusDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogVerifyEktpStatusBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setupDialogWindow()

        // Only the exact string "success_view" counts; a missing bundle, a missing key or
        // "failed_view" all give the failed layout.
        val success = arguments?.getString("verify_ektp_status") == "success_view"
        binding.apply {
            icStatusSuccess.setVisible(success)
            btnContinue.setVisible(success)
            icStatusFailed.setVisible(!success)
            layoutFailedBtn.setVisible(!success)
            // The NRKB section is hidden whichever outcome is shown.
            layoutNRKB.setVisible(false)
            tvVerifyEKTPStatusTitle.text = getString(
                if (success) R.string.verify_ektp_success_title else R.string.verify_ektp_failed_title
            )
            tvVerifyEKTPStatusMessage.text = getString(
                if (success) R.string.verify_ektp_success_message else R.string.verify_ektp_failed_message
            )
            btnContinue.setOnClickListener { sendResult("navigate_to_otp_page") }
            btnRetryVerifyEKTP.setOnClickListener { sendResult("retry_ektp_verification") }
            btnLater.setOnClickListener { sendResult("back_to_homepage") }
        }
    }

    /**
     * Dismisses before the callback and requires the host activity to implement
     * DialogFragmentCallback; any other host makes the cast throw.
     */
    private fun sendResult(result: String) {
        dismissAllowingStateLoss()
        (activity as DialogFragmentCallback).onResultDialog(result)
    }
}

/*
 * Shows a frameless, non-cancelable dialog reporting the outcome of a signup, switching between a
 * success and a failure look based on the fragment's arguments. onCreate sets the style before any
 * view exists, onCreateView returns the root of the lazily bound layout, and onViewCreated reads
 * "signup_status" and "signup_status_message" to toggle the icons, buttons and texts. Each of the
 * three buttons then gets a listener constructed with this fragment.
 */
package com.telrerix.app.presentation.dialogs.successsignup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogSuccessSignupBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.external.extension.setVisible

import unnamed.SuccessSignupBackClickListener
import unnamed.SuccessSignupClickListener
import unnamed.SuccessSignupLaterClickListener
import unnamed.ViewBindingDelegate2

class SuccessSignupDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogSuccessSignupBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // With cancelling off, the back button and taps outside do not dismiss the dialog, so it
        // closes only through the button listeners.
        isCancelable = false
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setupDialogWindow()
        // With no arguments, neither branch runs and the layout keeps its inflated visibility and
        // text.
        arguments?.also {
            val status = it.getString("signup_status")
            val statusMessage = it.getString("signup_status_message")
            // Only the exact value "success_view" counts as success; a missing, null or other
            // status falls into the failure branch.
            if (status == "success_view") {
                binding.icStatusSuccess.setVisible(true)
                binding.btnContinue.setVisible(true)
                binding.layoutFailedBtn.setVisible(false)
                binding.icStatusFailed.setVisible(false)
                binding.tvStatusTitle.text = getString(R.string.signup_success_title)
                binding.tvStatusMessage.text = getString(R.string.signup_success_message)
                binding.btnContinue.text = getString(R.string.back_to_mainpage_title)
            } else {
                binding.layoutFailedBtn.setVisible(true)
                binding.icStatusFailed.setVisible(true)
                binding.icStatusSuccess.setVisible(false)
                binding.btnContinue.setVisible(false)
                binding.tvStatusTitle.text = getString(R.string.signup_failed_title)
                // The failure message comes straight from the arguments rather than from
                // resources, so it may be null.
                binding.tvStatusMessage.text = statusMessage
            }
        }

        // Listeners are attached to all three buttons whichever branch ran.
        binding.btnRetry.setOnClickListener(SuccessSignupClickListener(this))
        binding.btnContinue.setOnClickListener(SuccessSignupBackClickListener(this))
        binding.btnLater.setOnClickListener(SuccessSignupLaterClickListener(this))
    }
}

/*
 * Sets a frameless style and turns off cancelling in onCreate, then fills in the texts and wires
 * both buttons once the view is created, so leaving needs one of the buttons.
 */
package com.telrerix.app.presentation.dialogs.verifyektp.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogVerifyEktpBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.ViewBindingDelegate2

/**
 * Asks the user to verify the e-KTP; "verify" reports navigate_to_verify_ektp to the host activity,
 * "later" only closes the dialog.
 */
class VerifyEKTPDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogVerifyEktpBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // With cancelling off, back presses and outside taps leave the dialog open.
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

        binding.tvVerifyEKTPTitle.text = getString(R.string.verify_ektp_dialog_title)
        binding.tvVerifyEKTPMessage.text = getString(R.string.verify_ektp_dialog_message)
        // Dismisses before calling back, so the host acts with the dialog already closed; the cast
        // requires the host activity to implement DialogFragmentCallback, and any other host makes
        // the click throw ClassCastException.
        binding.btnVerifyEKTP.setOnClickListener {
            dismissAllowingStateLoss()
            (activity as DialogFragmentCallback).onResultDialog("navigate_to_verify_ektp")
        }
        binding.btnLater.setOnClickListener { dismissAllowingStateLoss() }
    }
}

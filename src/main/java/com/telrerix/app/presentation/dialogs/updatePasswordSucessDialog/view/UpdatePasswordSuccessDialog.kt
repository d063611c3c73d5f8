/*
 * Shows a success message after a password change. onCreate sets a frameless style and turns off
 * cancelling before the view exists, onCreateView returns the binding's root, and onViewCreated
 * sets up the window, fills the title and wires OK to UpdatePasswordSuccessClickListener with this
 * dialog.
 */
package com.telrerix.app.presentation.dialogs.updatePasswordSucessDialog.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogUpdatePasswordSuccessBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.UpdatePasswordSuccessClickListener
import unnamed.ViewBindingDelegate2

/**
 * Tells the user the password was changed; OK reports the result to the host activity.
 */
class UpdatePasswordSuccessDialog : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogUpdatePasswordSuccessBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // With cancelling off, back presses and outside taps don't close it, so the user leaves
        // through OK.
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

        binding.tvSuccessTitle.text = getString(R.string.update_password_success_title)
        binding.btnOK.setOnClickListener(UpdatePasswordSuccessClickListener(this))
    }
}

/*
 * Shows a frameless dialog that cannot be cancelled and asks the user to verify their email. Its
 * view is the binding root returned from onCreateView. onViewCreated then adjusts the window and
 * hands the fragment itself to the verify button's click listener.
 */
package com.telrerix.app.presentation.dialogs.verifyemail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogVerifyEmailBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow

import unnamed.VerifyEmailDialogClickListener
import unnamed.ViewBindingDelegate2

class VerifyEmailDialogFragment : BaseDialogFragment() {

    private val binding by ViewBindingDelegate2(DialogVerifyEmailBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // Back presses and taps outside the dialog do not dismiss it.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window adjustment is skipped when dialog is null.
        dialog?.setupDialogWindow()

        // Click Listener
        binding.btnVerifyEmail.setOnClickListener(VerifyEmailDialogClickListener(this))
    }
}

/*
 * Shows a frameless warning dialog that cannot be cancelled and has one register button. Its view
 * is the binding root returned from onCreateView. onViewCreated adjusts the dialog window and then
 * gives the fragment itself to the button's click listener.
 */
package com.telrerix.app.presentation.dialogs.warningmessage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogNoVehicleRegisterWarningBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow

import unnamed.NoVehicleWarningClickListener
import unnamed.ViewBindingDelegate2

class NoVehicleRegisterWarningDialog : BaseDialogFragment() {

    private val binding by ViewBindingDelegate2(DialogNoVehicleRegisterWarningBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        // Back presses and taps outside the dialog do not close it, so the dialog stays until
        // something calls dismiss on it.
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

        binding.btnRegister.setOnClickListener(NoVehicleWarningClickListener(this))
    }
}

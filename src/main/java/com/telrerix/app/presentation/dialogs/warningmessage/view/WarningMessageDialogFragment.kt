/*
 * Shows a warning dialog that cannot be cancelled and fills its title and message from the
 * fragment arguments. onViewCreated adjusts the window and wires the continue button to a listener
 * given the fragment. It then copies the strings stored under warning_title and warning_message
 * into their text views.
 */
package com.telrerix.app.presentation.dialogs.warningmessage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogWarningMessageBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow

import unnamed.ViewBindingDelegate2
import unnamed.WarningContinueClickListener

class WarningMessageDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogWarningMessageBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped when dialog is null, as happens when the fragment is not shown as a
        // dialog.
        dialog?.setupDialogWindow()

        // Set Click Listener
        binding.btnContinue.setOnClickListener(WarningContinueClickListener(this))

        // Set UI
        val bundle = arguments
        // With no arguments, both text views keep their layout text. A missing key returns null,
        // which leaves that text view empty.
        bundle?.let { _bundle ->
            val warningTitle = _bundle.getString("warning_title")
            val warningMessage = _bundle.getString("warning_message")

            binding.tvWarningTitle.text = warningTitle
            binding.tvWarningMessage.text = warningMessage
        }
    }

}

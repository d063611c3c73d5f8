/*
 * Shows a frameless, non-cancelable dialog with a fixed title and the profile form warning, so one
 * of its two buttons is the only way to close it. The complete-profile button passes this fragment
 * to UpdateProfileDialogClickListener, and the later button dismisses with no result.
 */
package com.telrerix.app.presentation.dialogs.updateprofile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.databinding.DialogUpdateProfileBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import unnamed.UpdateProfileDialogClickListener
import unnamed.ViewBindingDelegate2

/**
 * Asks the user to complete the profile; "lengkapi profil" opens the profile update through the
 * host activity, "later" only closes the dialog.
 */
class UpdateProfileDialogFragment : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogUpdateProfileBinding::class.java)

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
        // Runs once the view exists; dialog is null when the fragment is added as a plain fragment
        // instead of being shown, and then no window set-up happens.
        dialog?.setupDialogWindow()

        binding.tvUpdateProfileTitle.text = getString(R.string.update_profile_dialog_title)
        binding.tvUpdateProfileMessage.text = getString(R.string.profile_form_warning_message)
        binding.btnLengkapiProfile.setOnClickListener(UpdateProfileDialogClickListener(this))
        // Allowing state loss lets the dialog close even after the host has saved its state.
        binding.btnLater.setOnClickListener { dismissAllowingStateLoss() }
    }
}

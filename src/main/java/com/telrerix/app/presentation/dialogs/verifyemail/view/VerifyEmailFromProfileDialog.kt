/*
 * Lets the user check or change their email from the profile, using an UpdateProfileViewModel
 * obtained through Koin. onViewCreated fills the email field from the view model's cached profile
 * and attaches the send and confirm click listeners. It also observes the resend and
 * profile-update LiveData, and each listener and observer is given the fragment itself. onResume
 * returns viewState to its first child each time the dialog comes back to the foreground.
 */
package com.telrerix.app.presentation.dialogs.verifyemail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.signal.id.R

import com.telrerix.app.databinding.DialogVerifyEmailFromProfileBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

import unnamed.EmailVerifyObserver
import unnamed.ResendSuccessObserver
import unnamed.SendEmailClickListener
import unnamed.VerifyEmailClickListener
import unnamed.ViewBindingDelegate2

class VerifyEmailFromProfileDialog : BaseDialogFragment() {

    val binding by ViewBindingDelegate2(DialogVerifyEmailFromProfileBinding::class.java)
    /**
     * LazyThreadSafetyMode.NONE skips locking, since this is only read from lifecycle callbacks
     * and listeners on the main thread.
     */
    val viewModel: UpdateProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UpdateProfileViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * This also runs after returning from the background, so any later panel shown in viewState is
     * reset to the first one.
     */
    override fun onResume() {
        super.onResume()
        binding.apply {
            viewState.displayedChild = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window adjustment is skipped when dialog is null.
        dialog?.setupDialogWindow()

        // Init UI
        binding.inputEmail.setText(viewModel.profile?.profile_email ?: "")

        // Click Listener
        binding.btnSend.setOnClickListener(SendEmailClickListener(this))
        binding.btnOK.setOnClickListener(VerifyEmailClickListener(this))

        // Observer
        viewModel.isResendSuccess.observe(viewLifecycleOwner, ResendSuccessObserver(this))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. It also
        // avoids stacking extra observers when the view is recreated.
        viewModel.isProfileUserUpdated.observe(viewLifecycleOwner, EmailVerifyObserver(this))
    }


}

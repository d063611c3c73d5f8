package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.findNavController
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordInputEmailBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Email variant of the reset flow, sharing its view model with the phone screens.
 */
class ForgotPasswordInputEmailFragment :
    BaseFragment(R.layout.fragment_forgot_password_input_email) {

    private val viewModel: ForgotPasswordViewModel by sharedViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordInputEmailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendEmail.setOnClickListener {
            viewModel.onProcessResetPasswordWithEmail()
        }

        // A true result moves on to the new-password screen; a false one shows the message held in
        // the shared loading state.
        viewModel.isOtpSentWithEmail.observe(viewLifecycleOwner) {
            if (it) {
                view.findNavController()
                    .navigate(ForgotPasswordInputEmailFragmentDirections.actionForgotPasswordInputEmailToForgotPasswordInput())
            } else {
                showBasicDialog(loadingState.msg)
            }
        }

        // Returns to the phone variant of the flow.
        binding.tvUsePhone.setOnClickListener {
            view.findNavController()
                .navigate(ForgotPasswordInputEmailFragmentDirections.actionForgotPasswordInputEmailToForgotPassword())
        }
    }
}

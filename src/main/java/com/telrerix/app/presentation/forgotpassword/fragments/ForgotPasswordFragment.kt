package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.findNavController
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Entry screen of the phone-based reset flow; the view model is shared with the other reset
 * screens so their state carries across.
 */
class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

    private val viewModel: ForgotPasswordViewModel by sharedViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendCode.setOnClickListener {
            // The button reads the current reset result rather than starting a request: success
            // goes to verification, otherwise its message is shown.
            with(viewModel.onProcessResetPassword) {
                if (isSuccess) {
                    it.findNavController()
                        .navigate(ForgotPasswordFragmentDirections.actionForgotPasswordToVerification())
                } else {
                    showBasicDialog(msg)
                }
            }
        }

        // Any OTP result closes the loading dialog first, so the dialog never stays up after a
        // reply, whether success or failure.
        viewModel.isOtpSent.observe(viewLifecycleOwner) {
            onDismissLoadingDialog()
            if (it) {
                view.findNavController()
                    .navigate(ForgotPasswordFragmentDirections.actionForgotPasswordToVerification())
            } else {
                showBasicDialog(loadingState.msg)
            }
        }

        // Switches to the email variant of the same flow.
        binding.tvSendEmail.setOnClickListener {
            view.findNavController()
                .navigate(ForgotPasswordFragmentDirections.actionForgotPasswordToForgotPasswordInputEmail())
        }
    }

}

package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.view.ForgotPasswordActivity
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Entry screen of the phone-based reset flow; the view model is shared with the other reset
 * screens so their state carries across.
 */
class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password) {

    private val viewModel: ForgotPasswordViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendCode.setOnClickListener {
            // The number is checked before anything is sent; the OTP result comes back through
            // isOtpSent.
            val phoneNumber = binding.etPhoneNumber.text.toString().trim()
            if (phoneNumber.length < 10) {
                showLongMessage(getString(R.string.signup_phone_number_warning_message))
            } else {
                viewModel.getOtp(phoneNumber)
            }
        }

        // A sent OTP moves on to the OTP page; a refusal arrives as the failed loading state that
        // the host shows.
        viewModel.isOtpSent.observe(viewLifecycleOwner) {
            if (it) {
                (activity as ForgotPasswordActivity).moveToScreen(1)
            }
        }

        // Switches to the email variant of the same flow.
        binding.tvSendEmail.setOnClickListener {
            (activity as ForgotPasswordActivity).moveToScreen(2)
        }
    }

}

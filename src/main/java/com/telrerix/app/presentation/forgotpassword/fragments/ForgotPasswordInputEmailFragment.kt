/*
 * Lets the user request a reset code by e-mail, as one page of ForgotPasswordActivity. The send
 * button checks the address locally and calls sendOtpToEmail only when it matches. The page
 * advances only when isOtpSentWithEmail emits true, and the phone link switches back to screen 0.
 */
package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import app.signal.id.R
import com.telrerix.app.databinding.FragmentForgotPasswordInputEmailBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.presentation.forgotpassword.view.ForgotPasswordActivity
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ForgotPasswordInputEmailFragment :
    BaseFragment(R.layout.fragment_forgot_password_input_email) {

    /**
     * Activity-scoped, so this is the same view model instance, with the same isOtpSentWithEmail,
     * that the other pages of ForgotPasswordActivity get.
     */
    private val viewModel: ForgotPasswordViewModel by activityViewModel()
    val binding by FragmentViewBindingDelegate(FragmentForgotPasswordInputEmailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSendEmail.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            // The text is trimmed before matching, so surrounding spaces do not cause a rejection.
            // An empty field fails the pattern and only shows the warning, and no request is made.
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showLongMessage(getString(R.string.profile_email_not_valid_message))
            } else {
                viewModel.sendOtpToEmail(email)
            }
        }

        // A true result moves on to the e-mail OTP page; a refusal arrives as the failed loading
        // state that the host shows.
        viewModel.isOtpSentWithEmail.observe(viewLifecycleOwner) {
            if (it) {
                (activity as ForgotPasswordActivity).moveToScreen(3)
            }
        }

        // No request or validation happens here; the link only changes the page.
        binding.tvUsePhone.setOnClickListener {
            (activity as ForgotPasswordActivity).moveToScreen(0)
        }
    }
}

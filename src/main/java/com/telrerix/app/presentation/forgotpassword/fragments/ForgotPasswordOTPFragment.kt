/*
 * Shows the OTP message with the phone number coloured, runs a one-minute countdown, and keeps the
 * resend button hidden until it ends. A completed code clears the error and is sent to the
 * activity-scoped view model, which also holds the phone number; the result comes back through the
 * isOtpValid observer. Resend requests a new code and restarts the countdown.
 */
package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.TextView
import app.signal.id.R
import com.poovam.pinedittextfield.PinField
import com.telrerix.app.databinding.FragmentForgotPasswordOtpBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ForgotPasswordOtpObserver

/**
 * Screen where the user enters the OTP sent to the phone number. A valid code leads, through the
 * host's status dialog, to the new-password screen.
 */
class ForgotPasswordOTPFragment : BaseFragment(R.layout.fragment_forgot_password_otp) {
    val binding: FragmentForgotPasswordOtpBinding by FragmentViewBindingDelegate(
        FragmentForgotPasswordOtpBinding::class.java,
        this
    )
    val viewModel by activityViewModel<ForgotPasswordViewModel>()

    private val startTime = TimeUnit.MINUTES.toMillis(1)
    /**
     * Runs 60000 ms in 1000 ms ticks; the timer lives as long as the fragment, not its view.
     */
    val countDown = object : CountDownTimer(startTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // For example, 45000 ms left gives 0 minutes and 45 % 60 = 45 seconds, shown as
            // "00:45".
            binding.tvTimer.text = String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
        }

        override fun onFinish() {
            showResendButton(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks and onFinish from using the binding after the view is gone.
        countDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The field is cleared on every resume, so a returning user always types a fresh code.
        binding.etOtp.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = viewModel.phoneNumber
        // The factory is set before setText with SPANNABLE so that the message text is built
        // through it.
        binding.tvInputOTPMessage.setSpannableFactory(
            coloredTextFactory(
                requireContext(),
                phoneNumber.toString(),
                R.color.bottombar_color
            )
        )
        binding.tvInputOTPMessage.setText(
            getString(R.string.forgot_password_input_otp_phone, phoneNumber),
            TextView.BufferType.SPANNABLE
        )

        binding.etOtp.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                binding.tvError.setVisible(false)
                // The code is read from the field itself rather than from enteredText.
                val code = binding.etOtp.text.toString()
                viewModel.validateOtp(code)
                return true
            }
        })

        binding.btnResendOTP.setOnClickListener {
            viewModel.getOtp(viewModel.phoneNumber)
            countDown.start()
            showResendButton(false)
        }

        countDown.start()

        // Hiding the button while the timer runs means resend is only offered once onFinish shows
        // it.
        showResendButton(false)
        // A valid code goes to the host as "otp_valid"; a wrong one shows the error and clears
        // the field.
        viewModel.isOtpValid.observe(viewLifecycleOwner, ForgotPasswordOtpObserver(this))
    }

    fun showResendButton(show: Boolean) {
        binding.btnResendOTP.setVisible(show)
        binding.layoutResendOTPTimer.setVisible(!show)
    }
}

package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.TextView
import app.signal.id.R
import com.poovam.pinedittextfield.PinField
import com.telrerix.app.databinding.FragmentForgotPasswordOtpEmailBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ForgotPasswordEmailOtpObserver

/**
 * Screen where the user enters the OTP sent to their email during password reset. A valid code
 * goes on, through the host's status dialog, to the new-password screen.
 */
class ForgotPasswordOTPEmailFragment : BaseFragment(R.layout.fragment_forgot_password_otp_email) {
    val binding: FragmentForgotPasswordOtpEmailBinding by FragmentViewBindingDelegate(
        FragmentForgotPasswordOtpEmailBinding::class.java,
        this
    )
    val viewModel by activityViewModel<ForgotPasswordViewModel>()

    private val startTime = TimeUnit.MINUTES.toMillis(1)
    /**
     * One countdown per fragment instance, ticking every second for one minute. Calling start()
     * again restarts it from the full minute.
     */
    val countDown = object : CountDownTimer(startTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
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
        // The timer can outlive the view, so it is cancelled here. Otherwise onTick or onFinish
        // would touch a binding that no longer exists.
        countDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Clears any partial or stale code each time the screen comes back to the foreground.
        binding.etOtp.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val email = viewModel.email
        // The spannable factory must be set before setText with BufferType.SPANNABLE, so that the
        // email inside the message is styled.
        binding.tvInputOTPMessage.setSpannableFactory(
            coloredTextFactory(
                requireContext(),
                email.toString(),
                R.color.bottombar_color
            )
        )
        binding.tvInputOTPMessage.setText(
            getString(R.string.forgot_password_input_otp_email, email),
            TextView.BufferType.SPANNABLE
        )

        binding.etOtp.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // The error label from an earlier attempt is hidden before each new validation.
                binding.tvError.setVisible(false)
                val code = binding.etOtp.text.toString()
                viewModel.validateOtpEmail(code)
                return true
            }
        })

        binding.btnResendOTP.setOnClickListener {
            // The timer restarts at once, as on the phone screen; a refused resend shows its message
            // through the host's loading state.
            viewModel.sendOtpToEmail(viewModel.email)
            countDown.start()
            showResendButton(false)
        }

        countDown.start()
        showResendButton(false)

        // A valid code goes to the host as "otp_email_valid"; a wrong one shows the error and
        // clears the field.
        viewModel.isOtpValidEmail.observe(viewLifecycleOwner, ForgotPasswordEmailOtpObserver(this))
    }

    /**
     * The resend button and the timer layout are always shown exclusively. Exactly one of them is
     * visible.
     */
    fun showResendButton(show: Boolean) {
        binding.btnResendOTP.setVisible(show)
        binding.layoutResendOTPTimer.setVisible(!show)
    }
}

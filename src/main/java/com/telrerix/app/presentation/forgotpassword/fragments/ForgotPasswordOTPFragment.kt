package com.telrerix.app.presentation.forgotpassword.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.TextView
import android.widget.Toast
import app.signal.id.R
import com.google.firebase.messaging.FcmExecutors
import com.poovam.pinedittextfield.PinField
import com.telrerix.app.databinding.FragmentForgotPasswordOtpBinding
import com.telrerix.app.domain.base.Result
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Screen where the user enters the OTP sent to the phone number. Both otpValue and isOtpValid
 * success lead to the new-password screen.
 */
class ForgotPasswordOTPFragment : BaseFragment(R.layout.fragment_forgot_password_otp) {
    private val binding: FragmentForgotPasswordOtpBinding by FragmentViewBindingDelegate(
        FragmentForgotPasswordOtpBinding::class.java,
        this
    )
    private val viewModel by sharedViewModel<ForgotPasswordViewModel>()

    private val startTime = TimeUnit.MINUTES.toMillis(1)
    /**
     * One-minute countdown with one-second ticks. When it finishes, the resend button replaces the
     * timer.
     */
    private val countDown = object : CountDownTimer(startTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.tvTimer.text = FcmExecutors.S(millisUntilFinished)
        }

        override fun onFinish() {
            showResendButton(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled with the view so that pending ticks never reach a destroyed binding.
        countDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        // An old code is never left in the field when the screen resumes.
        binding.etOtp.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = viewModel.phoneNumber
        // The factory is installed before setText so that the phone number in the message gets the
        // colour span.
        binding.tvInputOTPMessage.setSpannableFactory(
            FcmExecutors.p0(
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
                val code = binding.etOtp.text.toString()
                viewModel.validateOtp(code)
                return true
            }
        })

        binding.btnResendOTP.setOnClickListener {
            // Unlike the email screen, the timer restarts immediately here, without waiting for
            // the send result.
            viewModel.sendOtp()
            countDown.start()
            showResendButton(false)
        }

        countDown.start()

        // On success the reset token is attached to request headers before navigating. The value
        // is then cleared so that re-observing after returning via back does not navigate again. A
        // Success with null data throws.
        viewModel.otpValue.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> {
                    viewModel.addTokenToHeader(it.data!!.resetPasswordToken.toString())
                    viewModel.clearOtpValue()
                    val fragment = ForgotPasswordInputPasswordFragment()
                    // Navigation is added to the back stack so that back returns to this OTP
                    // screen. Any previous fragment in container is replaced.
                    parentFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .replace(R.id.container, fragment)
                        .commit()
                }
                is Result.Error -> {
                    Toast.makeText(requireContext(), it.exception.message, Toast.LENGTH_SHORT).show()
                }
                is Result.Loading -> {}
            }
        }

        // The timer is shown first, matching the countdown started above.
        showResendButton(false)
        // Only the continue button's loading state and the navigation depend on this result.
        // Unlike otpValue, no token is set here.
        viewModel.isOtpValid.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Loading -> {
                    binding.btnContinue.setLoading(true)
                }

                is Result.Error -> {
                    binding.btnContinue.setLoading(false)
                    Toast.makeText(requireContext(), it.exception.message, Toast.LENGTH_SHORT)
                        .show()
                }

                is Result.Success -> {
                    binding.btnContinue.setLoading(false)
                    val fragment = ForgotPasswordInputPasswordFragment()
                    parentFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .addToBackStack(null)
                        .replace(R.id.container, fragment)
                        .commit()
                }

                else -> {}
            }
        }
    }

    private fun showResendButton(show: Boolean) {
        binding.btnResendOTP.setVisible(show)
        binding.layoutResendOTPTimer.setVisible(!show)
    }
}

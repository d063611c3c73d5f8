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
import com.telrerix.app.databinding.FragmentForgotPasswordOtpEmailBinding
import com.telrerix.app.domain.base.Result
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Screen where the user enters the OTP sent to their email during password reset. A valid code
 * finishes the host activity.
 */
class ForgotPasswordOTPEmailFragment : BaseFragment(R.layout.fragment_forgot_password_otp_email) {
    private val binding: FragmentForgotPasswordOtpEmailBinding by FragmentViewBindingDelegate(
        FragmentForgotPasswordOtpEmailBinding::class.java,
        this
    )
    private val viewModel by sharedViewModel<ForgotPasswordViewModel>()

    private val startTime = TimeUnit.MINUTES.toMillis(1)
    /**
     * One countdown per fragment instance, ticking every second for one minute. Calling start()
     * again restarts it from the full minute.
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
            FcmExecutors.p0(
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
            // The timer restarts and the resend button hides only once the request succeeds. On
            // failure the button stays visible so the user can retry.
            viewModel.sendOtpEmail(onSuccess = {
                countDown.start()
                showResendButton(false)
                "Berhasil melakukan request OTP baru, periksa pesan email anda"
            }, onFailure = {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            })
        }

        countDown.start()
        showResendButton(false)

        // Loading drives the continue button's spinner. Success ends the whole reset flow by
        // finishing the activity instead of moving to another fragment.
        viewModel.isOtpValidEmail.observe(viewLifecycleOwner) {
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
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The resend button and the timer layout are always shown exclusively. Exactly one of them is
     * visible.
     */
    private fun showResendButton(show: Boolean) {
        binding.btnResendOTP.setVisible(show)
        binding.layoutResendOTPTimer.setVisible(!show)
    }
}

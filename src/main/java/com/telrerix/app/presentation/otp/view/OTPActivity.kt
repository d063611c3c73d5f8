/*
 * Runs the screen where the user enters a one-time code, either for a signup identified by
 * registered_code or for a profile e-mail or phone change passed as an UpdateProfile. onCreate
 * reads the intent extras to choose the flow and request a code, then attaches observers to the
 * view model's LiveData. The code field, the dialog results and the resend button send input back
 * to the view model. onStart registers an SMS receiver that fills the code field, and a one-minute
 * CountDownTimer runs until the resend button appears.
 */
package com.telrerix.app.presentation.otp.view

import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.signal.id.R

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.databinding.ActivitySignupOtpBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.sms.services.SmsBroadcastReceiver
import com.telrerix.app.presentation.otp.viewmodel.OTPViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.LoadingStateObserver
import unnamed.OtpActivityChangeObserver
import unnamed.OtpActivityValidationObserver
import unnamed.OtpFailureListener
import unnamed.OtpProfileUpdateObserver
import unnamed.OtpSentObserver
import unnamed.OtpSuccessListener
import unnamed.OtpValidationObserver
import unnamed.OtpActivityResendClickListener

class OTPActivity: BaseActivity(), DialogFragmentCallback {
    val binding by viewBinding(ActivitySignupOtpBinding::class.java)
    val viewModel: OTPViewModel by viewModel()
    private lateinit var receiver: SmsBroadcastReceiver

    /**
     * Sixty seconds in milliseconds. With the 1000 ms interval below, the timer ticks about once a
     * second.
     */
    private val startTime: Long = TimeUnit.MINUTES.toMillis(1)
    val countDown = object : CountDownTimer(startTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into whole minutes and leftover seconds. For example,
            // 45000 ms gives 0 minutes and 45 - 0 = 45 seconds, so "00:45"; a tick at 60000 ms
            // gives "01:00". Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            val time: String = String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            )
            binding.tvTimer.text = time
        }

        override fun onFinish() {
            // When the minute runs out, the timer layout is hidden and the resend button appears.
            showResendButton(true)
        }
    }

    override fun onBackPressed() {
        // Closes the screen directly instead of going through the superclass back handling.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.apply {
            // A signup code in the extras starts the signup flow and requests the first code right
            // away.
            getString("registered_code")?.let {
                viewModel.registeredCode = it
                viewModel.fetchOTP()
            }

            getParcelable<UpdateProfile>("update_profile")?.let {
                viewModel.updateProfile = it
                // When neither flag is set, this is the first step: the message names the new
                // e-mail or phone from the UpdateProfile, and the countdown starts here.
                if(it.isOtpEmailValidated != true && it.isOtpPhoneValidated != true){
                    when(it.editType){
                        "update_profile_email" -> {
                            setColorOTPText(R.string.update_profile_input_otp_email, it.userEmail)
                        }
                        "update_profile_phone" -> {
                            setColorOTPText(R.string.update_profile_input_otp_phone, it.userPhone)
                        }
                    }
                    startTimer()
                }
                else {
                    // When a flag is already set, the message names the other contact from the
                    // session profile: account_no for an e-mail edit, profile_email for a phone
                    // edit. A code for that contact is then requested.
                    when(it.editType){
                        "update_profile_email" -> {
                            setColorOTPText(R.string.update_profile_input_otp_phone, appSession.userProfile?.account_no)
                        }
                        "update_profile_phone" -> {
                            setColorOTPText(R.string.update_profile_input_otp_email, appSession.userProfile?.profile_email)
                        }
                    }
                    viewModel.fetchOTPChangeValidation()
                }
            }
        }
        // Hides the toolbar's navigation icon.
        binding.layoutToolbar.toolbar.navigationIcon = null

        viewModel.loadingState.observe(this, LoadingStateObserver(this))
        viewModel.isOTPSent.observe(this, OtpSentObserver(this))

        binding.etOtp.setOnTextCompleteListener {
            // The same flags as in onCreate choose the check. In the second step of a profile
            // change the code goes to validateOTPChangeProfile; otherwise it goes to validateOTP.
            if(viewModel.updateProfile?.isOtpEmailValidated == true || viewModel.updateProfile?.isOtpPhoneValidated == true){
                viewModel.validateOTPChangeProfile(it.toString())
            }
            else {
                viewModel.validateOTP(it.toString())
            }
            return@setOnTextCompleteListener true
        }

        binding.btnResendOTP.setOnClickListener(OtpActivityResendClickListener(this))

        viewModel.isOtpValidated.observe(this, OtpValidationObserver(this))
        viewModel.isOtpEmailValidated.observe(this, OtpActivityChangeObserver(this))
        viewModel.isOtpSMSValidated.observe(this, OtpActivityValidationObserver(this))

        viewModel.isOtpChangeValidated.observe(this, OtpProfileUpdateObserver(this))

        // Start listening for the incoming OTP message
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener(OtpSuccessListener).addOnFailureListener(OtpFailureListener)

        // The screen starts with the timer layout shown in place of the resend button, and with
        // the loading spinner hidden.
        showResendButton(false)
        showLoading(false)
    }

    override fun onDestroy() {
        // Cancelling the timer first stops a pending onTick from writing to the views after
        // destroy. The receiver registered in onStart is then released.
        countDown.cancel()
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    override fun<T> onResultDialog(result: T) {
        // Results are matched by equality against string tags, so any other result falls to the
        // empty else branch.
        when (result) {
            "signup_retry_submit" -> {
                // Re-submits the last code the view model kept.
                viewModel.validateOTP(viewModel.inputOTP)
            }
            "back_to_homepage" -> {
                router.goToMainpage(this)
                this.finish()
            }

            "otp_retry_code" -> {
                // Clears the field, then requests a new code through the same flow choice as the
                // text listener, and keeps the resend button hidden.
                binding.etOtp.setText("")
                if(viewModel.updateProfile?.isOtpEmailValidated == true || viewModel.updateProfile?.isOtpPhoneValidated == true){
                    viewModel.fetchOTPChangeValidation()
                    showResendButton(false)
                }else {
                    viewModel.fetchOTP()
                    showResendButton(false)
                }
            }

            "send_otp_to_phone" ->{
                // The copy with isOtpEmailValidated = true (the new e-mail's OTP passed) makes the
                // next OTPActivity take the second-step branch in onCreate.
                val data = viewModel.updateProfile?.copy(isOtpEmailValidated = true)
                router.goToOTPUpdateProfile(this, data)
                this.finish()
            }
            "send_otp_to_email" ->{
                // The copy with isOtpPhoneValidated = true does the same for the phone path.
                val data = viewModel.updateProfile?.copy(isOtpPhoneValidated = true)
                router.goToOTPUpdateProfile(this, data)
                this.finish()
            }

            "otp_navigate" ->{
                router.goToUpdateProfile(this)
                this.finish()
            }
            else ->{}
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any code left in the field each time the screen comes back to the foreground.
        binding.etOtp.setText("")
    }

    override fun onStart() {
        // onStart can run more than once, so an earlier receiver is unregistered before a new one
        // replaces it. This keeps only one registered.
        if (::receiver.isInitialized) {
            unregisterReceiver(receiver)
        }
        receiver = SmsBroadcastReceiver()
        receiver.listener = object : SmsBroadcastReceiver.SmsRetrieverListener {
            override fun onReceive(otp: String) {
                // A code taken from the SMS is written into the code field, just like typed input.
                binding.etOtp.setText(otp)
            }
            override fun onTimeout() {
            }
        }

        val intentFilter = IntentFilter().apply {
            // This is the action that the SMS Retriever API broadcasts when a matching message
            // arrives.
            addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        }
        registerReceiver(receiver, intentFilter)

        super.onStart()
    }

    private fun setColorOTPText(str: Int,fullText: String?) {
        val coloredText = fullText.toString()
        // Highlights the given text wherever it appears in the message shown by the view
        val factory = object : Spannable.Factory() {
            override fun newSpannable(source: CharSequence): Spannable {
                val spanned = SpannableString(source)
                val start = source.indexOf(coloredText)
                if (coloredText.isNotEmpty() && start >= 0) {
                    val OTPTextColor = ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@OTPActivity,
                            R.color.bottombar_color
                        )
                    )
                    spanned.setSpan(OTPTextColor, start, start + coloredText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                return spanned
            }
        }
        // The factory must be set before setText, because the SPANNABLE buffer is built through it
        // during that call.
        binding.tvInputOTPMessage.setSpannableFactory(factory)

        binding.tvInputOTPMessage.setText(getString(str,fullText), TextView.BufferType.SPANNABLE)
    }

    fun showLoading(state: Boolean){
        binding.layoutLoading.layoutProgressbar.setVisible(state)
    }

    fun showResendButton(state: Boolean){
        // The two views take turns: the button shows when state is true, the timer layout
        // otherwise.
        binding.btnResendOTP.setVisible(state)
        binding.layoutResendOTPTimer.setVisible(!state)
    }

    fun startTimer(){
        // The countdown runs only while fewer than three codes have been sent. From the third on,
        // the timer does not start and the resend button stays hidden behind the timer layout.
        if(viewModel.countOTPSent < 3){
            countDown.start()
        }
        else{
            showResendButton(false)
        }
    }

}

/*
 * Collects a plate number in three parts, a chassis number and a captcha answer, then submits them
 * to the shared InfoRanmorViewModel. Captcha images arrive as Base64 and are decoded into the
 * image view. On a correct captcha, the fragment sends 1 to the host through
 * DialogFragmentCallback. On a wrong one, it disables the submit button for a 10-second cooldown,
 * then fetches a new captcha and re-enables the button. Both timers are cancelled when the view is
 * destroyed.
 */
package com.telrerix.app.presentation.inforanmor.fragments

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.signal.id.R
import com.telrerix.app.databinding.FragmentInputRanmorBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.external.extension.milisToDate
import com.telrerix.app.external.extension.milisToTimer
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setClickableLinks
import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit
import unnamed.InputRanmorLinkClickListener

class InputRanmorFragment : BaseFragment(R.layout.fragment_input_ranmor){
    val viewModel: InfoRanmorViewModel by activityViewModel()
    val binding: FragmentInputRanmorBinding by viewBinding()
    var attemptCaptcha = 0

    /**
     * That is 10 000 ms, ticking every 1000 ms, so the button counts down about ten seconds.
     */
    private val startTime = TimeUnit.SECONDS.toMillis(10)
    /**
     * Started only after a captcha mismatch. Each tick repaints the disabled button in white and
     * shows the seconds remaining.
     */
    val countDown: CountDownTimer = object : CountDownTimer(startTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished.milisToTimer()
            binding.btnCheckRanmor.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.btnCheckRanmor.text = "Mohon tunggu ${time}s"
        }

        // Ending the cooldown fetches a fresh captcha before the button is usable again, so a
        // retry cannot reuse the rejected image.
        override fun onFinish() {
            setupCaptcha()
            binding.btnCheckRanmor.isEnabled = true
            binding.btnCheckRanmor.text = "Cek Status Ranmor"

            countDown.cancel()
            countDownCaptchaApi.cancel()
        }
    }


    /**
     * Clears every input and unchecks the terms box, but leaves the captcha image as it is.
     */
    fun clearForm() {
        binding.etKodedaerah.text?.clear()
        binding.etKodevehicle.text?.clear()
        binding.etLastcode.text?.clear()
        binding.norangkaInput.text?.clear()
        binding.tvCaptcha.text?.clear()
        binding.cbSyaratketentuan.isChecked = false
    }

    /**
     * That is one minute, or 60 000 ms.
     */
    private val startTimeCaptchaApi = TimeUnit.MINUTES.toMillis(1)
    val countDownCaptchaApi: CountDownTimer = object : CountDownTimer(startTimeCaptchaApi, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            millisUntilFinished.milisToTimer()
        }

        // When this timer finishes, it requests a new captcha image.
        override fun onFinish() {
            setupCaptcha()

            countDownCaptchaApi.cancel()
        }
    }

    /**
     * Both timers touch binding, so they are cancelled here to keep their callbacks from running
     * against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDown.cancel()
        countDownCaptchaApi.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enabledCheckStatusButton(true)
        // Stamps the form with the time the view was created, not the time of submission.
        binding.tvDate.text = System.currentTimeMillis().milisToDate("dd MMMM yyyy - HH:mm:ss")
        binding.tvInfo.setClickableLinks("Klik disini" to InputRanmorLinkClickListener(this))

        setupCaptcha()

        binding.btnCheckRanmor.setOnClickListener {
            // The three plate parts are joined with no separators, for example "B", "1234" and
            // "XYZ" become "B1234XYZ".
            val nopol = "${binding.etKodedaerah.text}${binding.etKodevehicle.text}${binding.etLastcode.text}"
            viewModel.postRanmor(nopol, binding.norangkaInput.text.toString(), binding.tvCaptcha.text.toString())
        }

        // Reset also requests a new captcha, so the cleared form is paired with a fresh image.
        binding.btnReset.setOnClickListener {
            setupCaptcha()
            clearForm()
        }

        binding.rlReload.setOnClickListener {
            setupCaptcha()
        }

        // Every new captcha clears the typed answer. If the bytes are not a valid image,
        // BitmapFactory returns null and the image view is left empty.
        viewModel.captchaResponse.observe(viewLifecycleOwner) { response ->
            binding.tvCaptcha.text?.clear()
            val imageBytes = Base64.decode(response.cImg, Base64.DEFAULT)
            val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            binding.ivCaptcha.setImageBitmap(decodedImage)
            attemptCaptcha.plus(1)
        }

        // A match reports 1 to the host and stops any running cooldown. A mismatch locks the
        // button and starts the 10-second countdown.
        viewModel.captchaMatch.observe(viewLifecycleOwner) { isMatch ->
            if (isMatch) {
                (requireActivity() as DialogFragmentCallback).onResultDialog(1)
                attemptCaptcha.plus(0)
                countDown.cancel()
            } else {
                binding.btnCheckRanmor.isEnabled = false
                countDown.start()
                Toast.makeText(requireContext(), "Captcha anda salah!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun enabledCheckStatusButton(status: Boolean) {
        binding.btnCheckRanmor.isEnabled = status
    }

    /**
     * The typed answer is cleared before a new image is requested, so an old answer is never
     * submitted against a newer image.
     */
    fun setupCaptcha() {
        binding.tvCaptcha.text?.clear()
        viewModel.getCaptcha()
    }
}

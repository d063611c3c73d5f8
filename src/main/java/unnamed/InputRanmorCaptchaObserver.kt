/*
 * Handles the captcha check result for the input fragment: success clears the form, resets
 * attempts, cancels the API countdown and reports 1 to the host activity, while failure clears the
 * captcha field.
 */
package unnamed

import androidx.lifecycle.Observer

import app.signal.id.R

import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.presentation.inforanmor.fragments.InputRanmorFragment

class InputRanmorCaptchaObserver(val fragment: InputRanmorFragment) : Observer<Any> {
    override fun onChanged(response: Any) {
        if (response as Boolean) {
            fragment.clearForm()
            fragment.attemptCaptcha = 0
            fragment.countDownCaptchaApi.cancel()
            (fragment.activity as DialogFragmentCallback).onResultDialog(1)
        } else {
            fragment.binding.tvCaptcha.text?.clear()

            // Only the "04" error counts toward the limit; the third such failure resets the
            // counter to 0, starts countDown and disables the check button.
            if (fragment.viewModel.errorCaptcha == "04") {
                fragment.attemptCaptcha++
                if (fragment.attemptCaptcha >= 3) {
                    fragment.attemptCaptcha = 0
                    fragment.countDown.start()
                    fragment.enabledCheckStatusButton(false)
                    fragment.showLongMessage(fragment.getString(R.string.captcha_attempt))
                }
            }
        }
    }
}

/*
 * Hosts the forgot-password flow as five fragments in a ViewPager, with navigation driven by page
 * positions. Fragments and dialogs report back through onResultDialog. An Int there is a page to
 * show, with -1 meaning leave for the login screen. A String either opens a status dialog or
 * triggers an action such as resubmitting the reset. The Koin-provided view model holds the
 * entered passwords and the error message used by those actions, and its loading state toggles the
 * progress overlay.
 */
package com.telrerix.app.presentation.forgotpassword.view

import android.os.Bundle
import android.viewbinding.library.activity.viewBinding
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivityForgotPasswordBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputEmailFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordInputFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPEmailFragment
import com.telrerix.app.presentation.forgotpassword.fragments.ForgotPasswordOTPFragment
import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LoadingStateObserver

class ForgotPasswordActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Resolved through Koin from forgotPasswordModule, and reused below for the retry values and
     * the failure message.
     */
    val viewModel by viewModel<ForgotPasswordViewModel>()
    val binding: ActivityForgotPasswordBinding by viewBinding()

    /**
     * Finishing after routing removes this activity from the back stack, so the flow cannot be
     * returned to from login.
     */
    fun goToLoginPage() {
        router.goToLoginPage(this)
        finish()
    }

    /**
     * Here -1 is the exit signal. Any other value is set directly as the pager page with no range
     * check, so callers must pass 0 to 4.
     */
    fun moveToScreen(position: Int) {
        if (position == -1) {
            goToLoginPage()
        } else {
            binding.viewpager.currentItem = position
        }
    }

    /**
     * Back normally steps one page left, but page 2 jumps to 0; for example, page 3 goes to 2,
     * then 2 goes to 0. On page 0 the flow exits to login.
     */
    override fun onBackPressed() {
        when {
            binding.viewpager.currentItem > 0 -> {
                when(binding.viewpager.currentItem == 2) {
                    true -> moveToScreen(0)
                    else -> moveToScreen(binding.viewpager.currentItem - 1)
                }
            }
            else ->  goToLoginPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_forgot_password)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The list order fixes the page positions used elsewhere, for example moveToScreen(4)
        // lands on ForgotPasswordInputFragment.
        val fragmentList : ArrayList<Fragment> = arrayListOf(
            ForgotPasswordFragment(),
            ForgotPasswordOTPFragment(),
            ForgotPasswordInputEmailFragment(),
            ForgotPasswordOTPEmailFragment(),
            ForgotPasswordInputFragment(),
        )

        binding.viewpager.setupFragmentAdapter(
            activity = this,
            fragments = fragmentList
        )

        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.loadingState.observe(this, LoadingStateObserver(this))
    }

    /**
     * Strings that match no branch, and values that are neither Int nor String, are ignored.
     */
    override fun <T : Any> onResultDialog(value: T?) {
        when(value) {
            is Int -> moveToScreen(value)
            is String -> when(value) {
                "otp_valid" -> {
                    router.openForgotPasswordStatusDialog(supportFragmentManager, "otp_valid")
                }
                "otp_email_valid" -> {
                    router.openForgotPasswordStatusDialog(supportFragmentManager, "otp_email_valid")
                }
                "success_view" -> {
                    router.openForgotPasswordStatusDialog(supportFragmentManager, value)
                }
                "failed_view" -> {
                    // Only the failure dialog receives viewModel.errorMessage, as its third
                    // argument.
                    router.openForgotPasswordStatusDialog(supportFragmentManager, value, viewModel.errorMessage)
                }
                "forgot_password_reset" -> {
                    moveToScreen(4)
                }
                "forgot_password_retry_submit" -> {
                    // Retry resends the password and confirmation already stored in the view
                    // model, so the user does not have to type them again.
                    viewModel.resetPassword(
                        viewModel.userPassword, viewModel.userConfirm
                    )
                }
                "back_to_login" -> {
                    goToLoginPage()
                }
            }
        }
    }

    /**
     * Shows or hides the progress overlay included in the activity layout.
     */
    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }
}

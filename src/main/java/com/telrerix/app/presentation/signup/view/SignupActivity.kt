/*
 * Hosts the signup flow as six pages in a view pager and moves between them by index, keeping the
 * toolbar title and visibility in step with the current page. Dialog results arrive through
 * onResultDialog as either a page index or a command string. Back presses and results both go
 * through moveToScreen, where -1 means leaving the activity.
 */
package com.telrerix.app.presentation.signup.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import app.signal.id.R
import com.telrerix.app.databinding.ActivitySignupBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.setupFragmentAdapter
import com.telrerix.app.presentation.signup.fragments.LivenessGuidanceFragment
import com.telrerix.app.presentation.signup.fragments.LivenessPhotoFragment
import com.telrerix.app.presentation.signup.fragments.LivenessPreviewFragment
import com.telrerix.app.presentation.signup.fragments.SignupFragment
import com.telrerix.app.presentation.signup.fragments.VerifyEktpGuidanceFragment
import com.telrerix.app.presentation.signup.fragments.VerifyEktpPhotoPreviewFragment
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NavigateToOtpTask
import unnamed.SignupMoveTask
import unnamed.NavigationClickListener
import unnamed.ViewBindingDelegate

class SignupActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Scoped to this activity, so the pages' sharedViewModel calls all get this same instance.
     */
    val viewModel: SignupViewModel by viewModel()
    val binding by ViewBindingDelegate(ActivitySignupBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_signup)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // List order fixes the page indices used by moveToScreen, from 0 for the signup form up to
        // 5 for the liveness preview.
        val fragments = arrayListOf<Fragment>(
            SignupFragment(),
            VerifyEktpGuidanceFragment(),
            VerifyEktpPhotoPreviewFragment(),
            LivenessGuidanceFragment(),
            LivenessPhotoFragment(),
            LivenessPreviewFragment()
        )
        binding.viewpager.setupFragmentAdapter(this, fragments)
    }

    override fun onBackPressed() {
        // Goes back one page through moveToScreen so the title and toolbar also update; on page 0
        // the activity closes.
        if (binding.viewpager.currentItem > 0) moveToScreen(binding.viewpager.currentItem - 1)
        else finish()
    }

    fun moveToScreen(screen: Int) {
        if (screen == -1) {
            finish()
        } else {
            // Pages 3 and 5 set the offscreen limit to 1, and nothing here sets it back.
            if (screen == 3 || screen == 5) {
                binding.viewpager.offscreenPageLimit = 1
            }
            when (screen) {
                1 -> binding.layoutToolbar.toolbar.title = getString(R.string.verify_ektp_photo_guidance)
                3 -> binding.layoutToolbar.toolbar.title = getString(R.string.liveness_guidance_title)
                else -> binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_signup)
            }
            binding.viewpager.setCurrentItem(screen)
            // Screens 2, 4 and 5 are shown without the toolbar
            listOf(2, 4, 5).let {
                // For example, moveToScreen(4) keeps the default signup title, shows page 4 and
                // hides the toolbar, while moveToScreen(3) sets the liveness title and shows the
                // toolbar.
                binding.layoutToolbar.toolbar.setVisible(!it.contains(screen))
            }
        }
    }

    override fun <T> onResultDialog(result: T) {
        // An Int result is taken as a page index, so -1 closes the activity; unlisted strings and
        // other types are ignored.
        if (result is Int) moveToScreen(result)
        else if (result is String) {
            when (result) {
                "navigate_to_verify_ektp" -> moveToScreen(1)
                "retry_ektp_verification" -> {
                    // Runs the task on the main thread after 200 ms instead of at once.
                    Handler(Looper.getMainLooper()).postDelayed(SignupMoveTask(this), 200L)
                }
                "navigate_to_otp_page" -> {
                    Handler(Looper.getMainLooper()).postDelayed(NavigateToOtpTask(this), 200L)
                }
                "back_to_homepage" -> {
                    router.goToMainpage(this)
                    // Finishing after routing removes this activity, so going back from the main
                    // page does not return to signup.
                    finish()
                }
            }
        }
    }
}

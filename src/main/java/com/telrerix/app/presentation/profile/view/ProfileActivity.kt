/*
 * Runs the user's profile screen. It observes three LiveData streams from the view model, wires
 * the toolbar and buttons to listener objects that each hold this activity, and checks the
 * session's stored profile to prompt an update or verification dialog. Dialogs report back through
 * onResultDialog with plain strings, which lead either to the update-profile screen or to logout.
 * Logout shows the loading overlay and then runs ProfileLogoutTask on the main looper one second
 * later.
 */
package com.telrerix.app.presentation.profile.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.signal.id.R
import com.telrerix.app.databinding.ActivityProfileBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.external.extension.showAppVersion
import com.telrerix.app.presentation.profile.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChangePasswordClickListener
import unnamed.LogoutClickListener
import unnamed.ProfileBackClickListener
import unnamed.ProfileEditClickListener
import unnamed.ProfileLogoutTask
import unnamed.ProfileObserver
import unnamed.ProfileStateObserver
import unnamed.PolicyClickListener
import unnamed.TermsClickListener
import unnamed.UserLoggedOutObserver
import unnamed.ViewBindingDelegate

class ProfileActivity : BaseActivity(), DialogFragmentCallback {

    val binding: ActivityProfileBinding by ViewBindingDelegate(ActivityProfileBinding::class.java)
    /**
     * Resolved through Koin's viewModel delegate, so the instance is scoped to this activity's
     * ViewModel store.
     */
    val viewModel: ProfileViewModel by viewModel()

    private var skipNextResumeCheck = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // The activity is the lifecycle owner here, so the observers only receive updates
            // while it is active and are removed when it is destroyed.
            _loadingState.observe(this@ProfileActivity, ProfileStateObserver(this@ProfileActivity))
            userProfile.observe(this@ProfileActivity, ProfileObserver(this@ProfileActivity))
            isUserLoggedOut.observe(this@ProfileActivity, UserLoggedOutObserver(this@ProfileActivity))
        }

        with(binding) {
            layoutToolbar.toolbar.title = getString(R.string.toolbar_title_profile)
            layoutToolbar.toolbar.setNavigationOnClickListener(
                ProfileBackClickListener(this@ProfileActivity)
            )
        }

        binding.apply {
            btnUpdateProfile.setOnClickListener(ProfileEditClickListener(this@ProfileActivity))
            btnChangePassword.setOnClickListener(ChangePasswordClickListener(this@ProfileActivity))
            btnSyaratKetentuan.setOnClickListener(TermsClickListener(this@ProfileActivity))
            btnKebijakanPrivasi.setOnClickListener(PolicyClickListener(this@ProfileActivity))
            btnLogout.setOnClickListener(LogoutClickListener(this@ProfileActivity))
        }

        checkUpdatedProfile()
        skipNextResumeCheck = true
        binding.tvVersion.showAppVersion()
    }

    fun checkUpdatedProfile() {
        // The update prompt takes priority. Only when the profile is updated is verification
        // checked. A null profile from the session matches neither branch, so no dialog appears.
        if (appSession.getUserProfile()?.isProfileNotUpdated() == true) {
            router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.UpdateProfile.INSTANCE)
                ?.show(supportFragmentManager, "update_profile")
        } else if (appSession.getUserProfile()?.isProfileNotVerified() == true) {
            router.openVerifyEKTPDialog(supportFragmentManager)
        }
    }

    /**
     * Only String results are handled. Any other type, or a string other than these two, is
     * silently ignored.
     */
    override fun <T> onResultDialog(data: T) {
        if (data is String) {
            when (data) {
                "navigate_to_update_profile" -> {
                    router.goToUpdateProfile(this@ProfileActivity)
                }
                "logout_user" -> {
                    logoutUser()
                }
            }
        }
    }

    fun logoutUser() {
        // The overlay is shown before the delay, so it stays visible for the full 1000 ms until
        // ProfileLogoutTask runs.
        showLoading(true)

        Handler(Looper.getMainLooper()).postDelayed(
            ProfileLogoutTask(this@ProfileActivity),
            1000L
        )
    }

    override fun onResume() {
        super.onResume()
        // This re-runs the check every time the screen returns to the foreground. The first
        // resume after onCreate is skipped, since onCreate has already run the check.
        if (skipNextResumeCheck) {
            skipNextResumeCheck = false
        } else {
            checkUpdatedProfile()
        }
    }

    override fun onBackPressed() {
        // super is not called. Back therefore always opens the main page and closes this screen,
        // instead of returning to whatever screen was below it.
        router.goToMainpage(this)
        finish()
    }

    fun showLoading(loading: Boolean) {
        // The same call both shows and hides the overlay, so the caller must pass false once
        // loading ends.
        binding.layoutLoading.layoutProgressbar.setVisible(loading)
    }

}

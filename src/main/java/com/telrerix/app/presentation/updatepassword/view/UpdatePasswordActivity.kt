/*
 * Hosts the password update screen. The activity passes itself to the toolbar and save-button
 * listeners and observes the view model's saved, loading and logged-out LiveData, with itself as
 * lifecycle owner. A true dialog result asks the view model to log out, and the resulting
 * isLoggedOut emission reaches the navigation observer. showLoading is the hook for toggling the
 * progress layout.
 */
package com.telrerix.app.presentation.updatepassword.view

import android.os.Bundle
import app.signal.id.R
import com.telrerix.app.databinding.ActivityUpdatePasswordBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.updatepassword.viewmodel.UpdatePasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PasswordSavedObserver
import unnamed.LoadingStateObserver
import unnamed.UpdatePasswordSaveClickListener
import unnamed.NavigationClickListener
import unnamed.UpdatePasswordNavigationObserver
import unnamed.ViewBindingDelegate

class UpdatePasswordActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Koin's viewModel delegate is lazy, so the instance is obtained the first time onCreate reads
     * it.
     */
    val viewModel: UpdatePasswordViewModel by viewModel()
    val binding: ActivityUpdatePasswordBinding by ViewBindingDelegate(ActivityUpdatePasswordBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.layoutToolbar.toolbar.title = getString(R.string.toolbar_title_update_password)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        viewModel.isSaved.observe(this, PasswordSavedObserver(this))
        binding.btnSave.setOnClickListener(UpdatePasswordSaveClickListener(this))
        viewModel.loadingState.observe(this, LoadingStateObserver(this))

        viewModel.isLoggedOut.observe(this, UpdatePasswordNavigationObserver(this))
    }

    /**
     * Back always opens the profile page through the router and then finishes this activity, so it
     * does not stay on the back stack.
     */
    override fun onBackPressed() {
        router.goToProfilePage(this)
        finish()
    }

    /**
     * Only a Boolean true starts logout; false, null or non-Boolean results are ignored and the
     * session is kept.
     */
    override fun <T> onResultDialog(result: T) {
        if (result is Boolean){
            if (result) {
                viewModel.logoutUser()
            }
        }
    }

    /**
     * Shows the progress bar layout when shouldShowLoading is true and hides it otherwise, through
     * the setVisible extension.
     */
    fun showLoading(shouldShowLoading: Boolean) {
        with(binding.layoutLoading.layoutProgressbar) {
            this.setVisible(shouldShowLoading)
        }
    }

}

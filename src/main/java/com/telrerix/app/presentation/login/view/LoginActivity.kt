/*
 * Hosts the login screen. It hands this activity to listener objects on three clickable views, and
 * to observers of the view model's login result and loading state. The view model comes from Koin
 * and the binding from a delegate, and both are resolved on first access in onCreate. LiveData
 * observers bound to this activity only receive updates while it is started.
 */
package com.telrerix.app.presentation.login.view

import android.os.Bundle
import com.telrerix.app.databinding.ActivityLoginBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ForgotPasswordLinkClickListener
import unnamed.LoadingStateObserver
import unnamed.LoginAuthObserver
import unnamed.LoginClickListener
import unnamed.RegistrationClickListener
import unnamed.ViewBindingDelegate

class LoginActivity : BaseActivity() {
    val viewModel by viewModel<LoginViewModel>()
    val binding: ActivityLoginBinding by ViewBindingDelegate(
        ActivityLoginBinding::class.java
    )

    /**
     * Back always routes to the main page and closes this screen; the default back handling is
     * never invoked.
     */
    override fun onBackPressed() {
        router.goToMainpage(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnLogin.setOnClickListener(LoginClickListener(this))
        binding.tvForgotPassword.setOnClickListener(ForgotPasswordLinkClickListener(this))
        binding.tvRegistration.setOnClickListener(RegistrationClickListener(this))

        viewModel.isUserLoggedIn.observe(this, LoginAuthObserver(this))
        viewModel._loadingState.observe(this, LoadingStateObserver(this))
    }

    /**
     * True shows the included loading layout's root view and false hides it.
     */
    fun showLoading(isShow: Boolean) {
        binding.layoutLoading.root.setVisible(isShow)
    }
}

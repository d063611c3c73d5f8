/*
 * Registers a Koin module that builds ForgotPasswordViewModel with no arguments whenever a screen
 * requests one.
 */
package com.telrerix.app.presentation.forgotpassword.module

import com.telrerix.app.presentation.forgotpassword.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val forgotPasswordModule = module {
    viewModel { ForgotPasswordViewModel() }
}

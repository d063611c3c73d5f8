/*
 * Registers with Koin a view-model definition that builds SignupViewModel with no arguments.
 */
package com.telrerix.app.presentation.signup.module

import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val signupModule =
    module {
        viewModel { SignupViewModel() }
    }

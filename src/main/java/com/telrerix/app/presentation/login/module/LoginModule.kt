/*
 * Registers LoginViewModel with Koin so LoginActivity can get it through viewModel injection.
 */
package com.telrerix.app.presentation.login.module

import com.telrerix.app.presentation.login.viewmodel.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    viewModel {
        LoginViewModel()
    }
}

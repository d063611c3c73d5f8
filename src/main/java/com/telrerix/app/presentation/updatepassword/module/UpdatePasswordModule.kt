/*
 * Registers a Koin module that builds UpdatePasswordViewModel, with no constructor arguments, for
 * injection.
 */
package com.telrerix.app.presentation.updatepassword.module

import com.telrerix.app.presentation.updatepassword.viewmodel.UpdatePasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val updatePasswordModule = module {
    viewModel { UpdatePasswordViewModel() }
}

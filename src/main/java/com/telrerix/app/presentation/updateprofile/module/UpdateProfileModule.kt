/*
 * Registers a Koin module that builds UpdateProfileViewModel with no constructor arguments for
 * injection.
 */
package com.telrerix.app.presentation.updateprofile.module

import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val updateProfileModule = module {
    viewModel { UpdateProfileViewModel() }
}

/*
 * Registers ProfileViewModel with Koin so ProfileActivity's viewModel() delegate can construct it
 * without arguments.
 */
package com.telrerix.app.presentation.profile.module

import com.telrerix.app.presentation.profile.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileModule = module {
    viewModel {
        ProfileViewModel()
    }
}

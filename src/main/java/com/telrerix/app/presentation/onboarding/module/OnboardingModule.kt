/*
 * Registers a Koin view-model factory that builds OnboardingViewModel with no constructor
 * arguments.
 */
package com.telrerix.app.presentation.onboarding.module

import com.telrerix.app.presentation.onboarding.viewmodel.OnboardingViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onboardingModule = module {
    viewModel {
        OnboardingViewModel()
    }
}

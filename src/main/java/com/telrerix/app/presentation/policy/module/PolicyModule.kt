/*
 * Registers PolicyViewModel with Koin so screens can get it through the viewModel delegate.
 */
package com.telrerix.app.presentation.policy.module

import com.telrerix.app.presentation.policy.viewmodel.PolicyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val policyModule = module {
    viewModel { PolicyViewModel() }
}

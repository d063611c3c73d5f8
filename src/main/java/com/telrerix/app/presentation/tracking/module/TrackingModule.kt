/*
 * Registers a Koin module whose viewModel factory supplies a new TrackingViewModel.
 */
package com.telrerix.app.presentation.tracking.module

import com.telrerix.app.presentation.tracking.viewmodel.TrackingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val trackingModule = module {
    viewModel {
        TrackingViewModel()
    }
}

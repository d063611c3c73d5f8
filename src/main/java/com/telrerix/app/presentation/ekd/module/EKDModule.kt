/*
 * Registers a Koin module whose viewModel factory creates EKDViewModel.
 */
package com.telrerix.app.presentation.ekd.module

import com.telrerix.app.presentation.ekd.viewmodel.EKDViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ekdModule = module {
    viewModel { EKDViewModel() }
}

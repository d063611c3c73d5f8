/*
 * Registers a Koin module whose viewModel factory creates a new AllNewsViewModel.
 */
package com.telrerix.app.presentation.allnews.module

import com.telrerix.app.presentation.allnews.viewmodel.AllNewsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val allNewsModule = module {
    viewModel { AllNewsViewModel() }
}

/*
 * Registers a Koin module that supplies FaqViewModel, built with no arguments.
 */
package com.telrerix.app.presentation.faq.module

import com.telrerix.app.presentation.faq.viewmodel.FaqViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val faqModule = module {
    viewModel { FaqViewModel() }
}

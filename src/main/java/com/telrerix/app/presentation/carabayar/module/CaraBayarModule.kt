/*
 * Koin module that makes CaraBayarViewModel available through Koin's viewModel injection.
 */
package com.telrerix.app.presentation.carabayar.module

import com.telrerix.app.presentation.carabayar.viewmodel.CaraBayarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val caraBayarModule = module {
    viewModel { CaraBayarViewModel() }
}

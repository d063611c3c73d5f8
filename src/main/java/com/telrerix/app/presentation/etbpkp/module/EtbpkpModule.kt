/*
 * Registers a Koin module so screens can obtain an argument-free EtbpkpViewModel.
 */
package com.telrerix.app.presentation.etbpkp.module

import com.telrerix.app.presentation.etbpkp.viewmodel.EtbpkpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val etbpkpModule = module {
    viewModel { EtbpkpViewModel() }
}

/*
 * Koin module that builds EPengesahanViewModel for view-model lookups such as activityViewModel.
 */
package com.telrerix.app.presentation.epengesahan.module

import com.telrerix.app.presentation.epengesahan.viewmodel.EPengesahanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ePengesahanModule = module {
    viewModel { EPengesahanViewModel() }
}

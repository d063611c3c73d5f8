/*
 * Declares a Koin module that supplies PengesahanViewModel through Koin's Android view model
 * injection.
 */
package com.telrerix.app.presentation.pengesahan.module

import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val pengesahanPageModule = module {
    // Needs no injected dependencies; Koin keeps one instance per owning view model store.
    viewModel { PengesahanViewModel() }
}

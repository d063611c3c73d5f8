/*
 * Registers a Koin view-model factory that builds SnkViewModel with no constructor arguments.
 */
package com.telrerix.app.presentation.snk.module

import com.telrerix.app.presentation.snk.viewmodel.SnkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val snkModule = module {
    viewModel {
        SnkViewModel()
    }
}

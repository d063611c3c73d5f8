/*
 * Registers a Koin module that builds DetailVehicleViewModel, with no constructor dependencies,
 * for the viewModel() delegate.
 */
package com.telrerix.app.presentation.detailvehicle.module

import com.telrerix.app.presentation.detailvehicle.viewmodel.DetailVehicleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val detailVehicleModule: Module = module {
    viewModel { DetailVehicleViewModel() }
}

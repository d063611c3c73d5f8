/*
 * Declares a Koin module supplying VehicleViewModel, built without dependencies, for injection.
 */
package com.telrerix.app.presentation.vehicle.module

import com.telrerix.app.presentation.vehicle.viewmodel.VehicleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vehicleModule = module {
    viewModel { VehicleViewModel() }
}

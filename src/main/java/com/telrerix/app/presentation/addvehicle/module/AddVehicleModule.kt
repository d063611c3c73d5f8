/*
 * Registers a Koin module that builds AddVehicleViewModel with no constructor arguments for
 * injection.
 */
package com.telrerix.app.presentation.addvehicle.module

import com.telrerix.app.presentation.addvehicle.viewmodel.AddVehicleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val addVehicleModule = module {
    viewModel {
        AddVehicleViewModel()
    }
}

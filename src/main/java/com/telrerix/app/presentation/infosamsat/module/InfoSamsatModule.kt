/*
 * Registers a Koin view-model definition that builds InfoSamsatViewModel with no constructor
 * arguments.
 */
package com.telrerix.app.presentation.infosamsat.module

import com.telrerix.app.presentation.infosamsat.viewmodel.InfoSamsatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@JvmField
val infoSamsatModule = module {
    viewModel { InfoSamsatViewModel() }
}

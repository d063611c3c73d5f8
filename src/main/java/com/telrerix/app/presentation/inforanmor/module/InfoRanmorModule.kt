/*
 * Registers a Koin view-model definition that builds InfoRanmorViewModel with no constructor
 * arguments.
 */
package com.telrerix.app.presentation.inforanmor.module

import com.telrerix.app.presentation.inforanmor.viewmodel.InfoRanmorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@JvmField
val infoRanmorModule = module {
    viewModel { InfoRanmorViewModel() }
}

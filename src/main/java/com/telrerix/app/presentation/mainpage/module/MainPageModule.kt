/*
 * Registers MainPageViewModel with Koin so each activity can obtain it by viewModel injection.
 */
package com.telrerix.app.presentation.mainpage.module

import com.telrerix.app.presentation.mainpage.viewmodel.MainPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainPageModule = module {
    viewModel {
        MainPageViewModel()
    }
}

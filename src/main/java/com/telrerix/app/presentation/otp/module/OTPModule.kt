/*
 * Koin module that lets screens get a no-argument OTPViewModel through Koin's viewModel delegate.
 */
package com.telrerix.app.presentation.otp.module

import com.telrerix.app.presentation.otp.viewmodel.OTPViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val otpModule: Module = module {
    viewModel {
        OTPViewModel()
    }
}

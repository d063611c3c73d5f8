/*
 * Registers TransactionDetailViewModel with Koin as a view model, built with no constructor
 * arguments.
 */
package com.telrerix.app.presentation.transactiondetail.module

import com.telrerix.app.presentation.transactiondetail.viewmodel.TransactionDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val transactionDetailModule = module {
    viewModel { TransactionDetailViewModel() }
}

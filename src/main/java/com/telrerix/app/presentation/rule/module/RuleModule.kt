/*
 * Registers a Koin factory that builds a new RuleViewModel with no arguments.
 */
package com.telrerix.app.presentation.rule.module

import com.telrerix.app.presentation.rule.viewmodel.RuleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ruleModule = module {
    viewModel { RuleViewModel() }
}

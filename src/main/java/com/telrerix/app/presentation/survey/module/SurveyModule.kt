/*
 * Koin module that supplies SurveyViewModel to screens that request it with viewModel(), building
 * it with no arguments.
 */
package com.telrerix.app.presentation.survey.module

import com.telrerix.app.presentation.survey.viewmodel.SurveyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val surveyModule = module {
    viewModel {
        SurveyViewModel()
    }
}

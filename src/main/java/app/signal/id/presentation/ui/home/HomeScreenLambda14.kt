/*
 * Bundles the view model, navigator and home-screen states into a () -> Unit. Invoking it passes
 * them unchanged to homeScreenLambda14Body.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.MutableState

import cafe.adriel.voyager.navigator.Navigator

class HomeScreenLambda14(
    val viewModel: HomeViewModel,
    val selectedItem: MutableState<*>,
    val misUseEmailAsPhone: MutableState<*>,
    val state: MutableState<*>,
    val isinitializePhone: MutableState<*>,
    val misUseDataHome: MutableState<*>,
    val visibilitySapaIcon: MutableState<*>,
    val isRunningVideo: MutableState<*>,
    val navigator: Navigator,
    val popupDx: MutableState<*>,
    val popupImei: MutableState<*>,
) : () -> Unit {
	/**
	 * Keep this order in step with homeScreenLambda14Body. Several MutableState<*> arguments share
	 * one type and could be swapped unnoticed.
	 */
	override fun invoke(): Unit = homeScreenLambda14Body(viewModel, selectedItem, misUseEmailAsPhone, state, isinitializePhone, misUseDataHome, visibilitySapaIcon, isRunningVideo, navigator, popupDx, popupImei)
}

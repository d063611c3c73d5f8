/*
 * Stores the navigator, HomeViewModel and home-screen state holders so they can be used as a () ->
 * Unit callback. Each invocation hands all of them to homeScreenLambda21Body.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cafe.adriel.voyager.navigator.Navigator

class HomeScreenLambda21(
    val navigator: Navigator,
    val state: MutableState<*>,
    val premVis: MutableState<*>,
    val visibilitySapaIcon: MutableState<*>,
    val setStatusPhoneUpdate: MutableState<*>,
    val isRunningVideo: MutableState<*>,
    val viewModel: HomeViewModel,
    val modePayment: MutableState<*>,
    val popupModeTemp: MutableState<*>,
    val popupRekeningTemp: MutableState<*>,
    val noPhoneFilePayment: State<*>,
    val misUseEmailAsPhone: MutableState<*>,
    val statusTimeUpdate: MutableState<*>,
) : () -> Unit {
	/**
	 * The order must follow homeScreenLambda21Body's parameters. Swapping two MutableState<*>
	 * arguments would still type-check.
	 */
	override fun invoke(): Unit = homeScreenLambda21Body(navigator, state, premVis, visibilitySapaIcon, setStatusPhoneUpdate, isRunningVideo, viewModel, modePayment, popupModeTemp, popupRekeningTemp, noPhoneFilePayment, misUseEmailAsPhone, statusTimeUpdate)
}

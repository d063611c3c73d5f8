/*
 * Captures the navigator, HomeViewModel and home-screen state holders as fields so one instance
 * can serve as a no-argument () -> Unit handler. Each call forwards all of them to
 * homeScreenLambda10Body.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cafe.adriel.voyager.navigator.Navigator

class HomeScreenLambda10(
    val navigator: Navigator,
    val state: MutableState<*>,
    val misUseEmailAsPhone: MutableState<*>,
    val isinitializePhone: MutableState<*>,
    val visibilitySapaIcon: MutableState<*>,
    val isRunningVideo: MutableState<*>,
    val noPhoneFilePayment: State<*>,
    val viewModel: HomeViewModel,
    val popupYubi: MutableState<*>,
    val popupYubiAlt: MutableState<*>,
    val popupPhonePayment: MutableState<*>,
    val misUseEmailAsPhoneAlt: MutableState<*>,
    val modePayment: MutableState<*>,
    val payment: State<*>,
) : () -> Unit {
	/**
	 * Argument order must match homeScreenLambda10Body's parameters. Most arguments are
	 * MutableState<*> or State<*>, so type checks will not catch two swapped states.
	 */
	override fun invoke(): Unit = homeScreenLambda10Body(navigator, state, misUseEmailAsPhone, isinitializePhone, visibilitySapaIcon, isRunningVideo, noPhoneFilePayment, viewModel, popupYubi, popupYubiAlt, popupPhonePayment, misUseEmailAsPhoneAlt, modePayment, payment)
}

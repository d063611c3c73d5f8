/*
 * Bundles both view models, nine MutableState values and a Navigator into one zero-argument
 * function object for cekPajakNoLoginAction11.
 */
package app.signal.id.presentation.ui.pajak.nologin

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel

import cafe.adriel.voyager.navigator.Navigator

class CekPajakNoLoginScreenKtExternalSyntheticLambda11(
    val pajakViewModel: PajakViewModel,
    val homeViewModel: HomeViewModel,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val navigator: Navigator,
    val state8: MutableState<*>,
    val state9: MutableState<*>
) : () -> Any? {
    /**
     * Fields are passed in declaration order, with navigator between state7 and state8, and the
     * action's result is returned unchanged.
     */
    override fun invoke(): Any? {
        return cekPajakNoLoginAction11(this.pajakViewModel, this.homeViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.navigator, this.state8, this.state9)
    }
}

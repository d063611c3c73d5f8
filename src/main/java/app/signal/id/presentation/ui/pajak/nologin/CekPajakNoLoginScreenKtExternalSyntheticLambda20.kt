/*
 * Bundles a Navigator, ten MutableState values and both view models into one zero-argument
 * function object for cekPajakNoLoginAction20.
 */
package app.signal.id.presentation.ui.pajak.nologin

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel

import cafe.adriel.voyager.navigator.Navigator

class CekPajakNoLoginScreenKtExternalSyntheticLambda20(
    val navigator: Navigator,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val pajakViewModel: PajakViewModel,
    val homeViewModel: HomeViewModel,
    val state8: MutableState<*>,
    val state9: MutableState<*>,
    val state10: MutableState<*>
) : () -> Any? {
    /**
     * Fields go to cekPajakNoLoginAction20 in declaration order.
     * CekPajakNoLoginScreenKtExternalSyntheticLambda15 takes identical arguments but calls
     * cekPajakNoLoginAction instead.
     */
    override fun invoke(): Any? {
        return cekPajakNoLoginAction20(this.navigator, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.pajakViewModel, this.homeViewModel, this.state8, this.state9, this.state10)
    }
}

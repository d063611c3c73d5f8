/*
 * Bundles a PajakViewModel, a HomeViewModel and eight MutableState values into one zero-argument
 * function object, so they can be passed as a single callback.
 */
package app.signal.id.presentation.ui.pajak.nologin

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.home.HomeViewModel
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel

class CekPajakNoLoginScreenKtExternalSyntheticLambda4(
    val pajakViewModel: PajakViewModel,
    val homeViewModel: HomeViewModel,
    val state1: MutableState<*>,
    val state2: MutableState<*>,
    val state3: MutableState<*>,
    val state4: MutableState<*>,
    val state5: MutableState<*>,
    val state6: MutableState<*>,
    val state7: MutableState<*>,
    val state8: MutableState<*>
) : () -> Any? {
    /**
     * This has the same shape as CekPajakNoLoginScreenKtExternalSyntheticLambda1, but it forwards
     * the fields in order to cekPajakNoLoginAction4 and returns that result.
     */
    override fun invoke(): Any? {
        return cekPajakNoLoginAction4(this.pajakViewModel, this.homeViewModel, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8)
    }
}

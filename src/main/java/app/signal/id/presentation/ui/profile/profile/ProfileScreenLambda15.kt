/*
 * Wraps a call to onLogoutConfirmed as a no-argument Function0 so it can be passed where a plain
 * callback is expected; the five values are fixed at construction and reused unchanged on every
 * call.
 */
package app.signal.id.presentation.ui.profile.profile

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.viewModel.KendaraanViewModel
import app.signal.id.presentation.ui.login.LoginViewModel
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiViewModel

import cafe.adriel.voyager.navigator.Navigator

// Captures the profile screen's view models, navigator and state and forwards them to the handler in ProfileScreen.kt.
class ProfileScreenLambda15(
    val loginViewModel: LoginViewModel,
    val kendaraanViewModel: KendaraanViewModel,
    val transaksiViewModel: TransaksiViewModel,
    val navigator: Navigator,
    val state: MutableState<Boolean?>
) : Function0<Unit> {
    override fun invoke() {
        // Arguments keep constructor order; state holds a nullable Boolean, so the handler may see
        // true, false or null.
        return onLogoutConfirmed(
            loginViewModel,
            kendaraanViewModel,
            transaksiViewModel,
            navigator,
            state
        )
    }
}

/*
 * Picks the composable drawn for a bottom-bar tab by matching on the sealed ScreenTab. Home and
 * HomeNotLogin share a slot but draw different content.
 */
package app.signal.id.domain.model

import androidx.compose.runtime.Composable
import app.signal.id.presentation.ui.home.HomeContent
import app.signal.id.presentation.ui.home.NewHomeContent
import app.signal.id.presentation.ui.kendaraan.daftarKendaraan.DaftarKendaraanScreen
import app.signal.id.presentation.ui.profile.profile.ProfileScreen
import app.signal.id.presentation.ui.transaksi.listTransaksi.TransaksiScreen

@Composable
fun RenderTabContent(tab: ScreenTab) {
    // Every ScreenTab object needs a branch here, so adding one to the sealed class means adding
    // its screen too.
    when (tab) {
        ScreenTab.Home -> HomeContent()
        ScreenTab.HomeNotLogin -> NewHomeContent()
        ScreenTab.Transaksi -> TransaksiScreen()
        ScreenTab.Vehicle -> DaftarKendaraanScreen()
        ScreenTab.Profile -> ProfileScreen()
    }
}

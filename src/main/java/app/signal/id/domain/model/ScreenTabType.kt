/*
 * Lists the same four tab positions as an enum with no string id and no separate not-logged-in
 * entry. fromIndex turns a position back into its entry.
 */
package app.signal.id.domain.model

import org.jetbrains.compose.resources.DrawableResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_home_beranda
import signal.composeapp.generated.resources.ic_home_profile
import signal.composeapp.generated.resources.ic_home_transaksi
import signal.composeapp.generated.resources.ic_home_vehicle

enum class ScreenTabType(
    val index: UShort,
    val title: String,
    val icon: DrawableResource
) {
    Home(
        index = 0u,
        title = "Beranda",
        icon = Res.drawable.ic_home_beranda
    ),

    Transaksi(
        index = 1u,
        title = "Transaksi",
        icon = Res.drawable.ic_home_transaksi
    ),

    Vehicle(
        index = 2u,
        title = "Kendaraan",
        icon = Res.drawable.ic_home_vehicle
    ),

    Profile(
        index = 3u,
        title = "Profil",
        icon = Res.drawable.ic_home_profile
    );

    companion object {
        /**
         * Scans entries in order for a matching index; since indexes here are distinct, at most
         * one matches, and an unmatched value such as 7u yields Home.
         */
        fun fromIndex(index: UShort): ScreenTabType =
            entries.firstOrNull { it.index == index } ?: Home
    }
}

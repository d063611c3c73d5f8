/*
 * Defines the fixed set of tabs as singleton objects, each carrying a string id, a position index,
 * a title and an icon. fromId turns a stored or passed id back into the same object, so objects
 * can be compared by identity. The id, not the index, is what tells tabs apart, because two
 * objects share index 0.
 */
package app.signal.id.domain.model

import org.jetbrains.compose.resources.DrawableResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_home_beranda
import signal.composeapp.generated.resources.ic_home_profile
import signal.composeapp.generated.resources.ic_home_transaksi
import signal.composeapp.generated.resources.ic_home_vehicle

sealed class ScreenTab(
    val id: String,
    val index: UShort,
    val title: String,
    val icon: DrawableResource
) {

    object Home : ScreenTab(
        id = "home",
        index = 0u,
        title = "Beranda",
        icon = Res.drawable.ic_home_beranda
    )

    /**
     * Same index, title and icon as Home, so a tab bar drawn from these fields shows both in slot
     * 0; only id and RenderTabContent tell them apart.
     */
    object HomeNotLogin : ScreenTab(
        id = "homenotlogin",
        index = 0u,
        title = "Beranda",
        icon = Res.drawable.ic_home_beranda
    )

    object Transaksi : ScreenTab(
        id = "transaksi",
        index = 1u,
        title = "Transaksi",
        icon = Res.drawable.ic_home_transaksi
    )

    object Vehicle : ScreenTab(
        id = "vehicle",
        index = 2u,
        title = "Kendaraan",
        icon = Res.drawable.ic_home_vehicle
    )

    object Profile : ScreenTab(
        id = "profile",
        index = 3u,
        title = "Profil",
        icon = Res.drawable.ic_home_profile
    )

    companion object {
        /**
         * Any unknown id, such as "settings", falls through to Home, never HomeNotLogin, so this
         * never returns null or throws.
         */
        fun fromId(id: String): ScreenTab = when (id) {
            Home.id -> Home
            HomeNotLogin.id -> HomeNotLogin
            Vehicle.id -> Vehicle
            Transaksi.id -> Transaksi
            Profile.id -> Profile
            else -> Home
        }
    }
}

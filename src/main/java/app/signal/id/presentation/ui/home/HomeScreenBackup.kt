/*
 * Voyager screen that renders HomeScreenBackupContent, keeping the default key inherited from
 * Screen.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey

class HomeScreenBackup : Screen {
    override val key: ScreenKey
        get() = super.key

    @Composable
    override fun Content() {
        HomeScreenBackupContent()
    }
}

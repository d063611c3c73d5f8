/*
 * Voyager screen whose content is drawn entirely by PengaturanAkunContent.
 */
package app.signal.id.presentation.ui.profile.pengaturanAkun

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class PengaturanAkunScreen : Screen {
    @Composable
    override fun Content() {
        PengaturanAkunContent()
    }
}

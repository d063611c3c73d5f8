/*
 * Voyager screen whose content is drawn entirely by KataSandiContent.
 */
package app.signal.id.presentation.ui.profile.kataSandi

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class KataSandiScreen : Screen {
    @Composable
    override fun Content() {
        KataSandiContent()
    }
}

/*
 * Voyager screen that passes its isNewProfile flag, false by default, to DetailProfileContent; it
 * does not extend BaseScreen.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class DetailProfileScreen(
    val isNewProfile: Boolean = false
) : Screen {

    @Composable
    override fun Content() {
        DetailProfileContent(isNewProfile)
    }
}

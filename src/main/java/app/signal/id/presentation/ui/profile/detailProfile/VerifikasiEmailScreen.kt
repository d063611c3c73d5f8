/*
 * Wraps the email verification content as a Voyager screen; it takes no arguments and keeps no
 * state.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class VerifikasiEmailScreen : Screen {

    @Composable
    override fun Content() {
        app.signal.id.presentation.ui.profile.detailProfile.VerifikasiEmailContent()
    }

}

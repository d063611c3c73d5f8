/*
 * Wraps the reverification email content as a Voyager screen, forwarding the optional email to it.
 */
package app.signal.id.presentation.ui.profile.detailProfile

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class ReVerificationEmailScreen(val email: String? = null) : Screen {

    @Composable
    override fun Content() {
        app.signal.id.presentation.ui.profile.detailProfile.ReverificationEmailContent(email = email)
    }

}

/*
 * Voyager screen with no state of its own that shows LoginContent.
 */
package app.signal.id.presentation.ui.login

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class LoginScreen : Screen {

    @Composable
    override fun Content() {
        LoginContent()
    }
}

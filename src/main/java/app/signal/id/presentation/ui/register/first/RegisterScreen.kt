/*
 * A Voyager screen that hands all of its drawing to RegisterContent.
 */
package app.signal.id.presentation.ui.register.first

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class RegisterScreen : Screen {
    @Composable
    override fun Content() {
        RegisterContent()
    }
}

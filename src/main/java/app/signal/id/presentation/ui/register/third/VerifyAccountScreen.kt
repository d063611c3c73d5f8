/*
 * A Voyager screen with no arguments whose Content just renders VerifyAccountContent.
 */
package app.signal.id.presentation.ui.register.third

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class VerifyAccountScreen : Screen {
    @Composable
    override fun Content() {
        VerifyAccountContent()
    }
}

/*
 * A Voyager screen that hands all of its drawing to VerifyGuidanceContent.
 */
package app.signal.id.presentation.ui.register.fourth

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class VerifyGuidanceScreen : Screen {
    @Composable
    override fun Content() {
        VerifyGuidanceContent()
    }
}

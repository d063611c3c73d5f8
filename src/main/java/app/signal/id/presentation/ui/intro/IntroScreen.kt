/*
 * Wraps IntroContent as a Voyager Screen whose Content only delegates to that composable.
 */
package app.signal.id.presentation.ui.intro

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class IntroScreen : Screen {
    @Composable
    override fun Content() {
        IntroContent()
    }
}

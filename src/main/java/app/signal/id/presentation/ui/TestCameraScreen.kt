/*
 * A Voyager screen whose content is entirely delegated to TestCameraScreenContent.
 */
package app.signal.id.presentation.ui

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class TestCameraScreen : Screen {

    @Composable
    override fun Content() {
        TestCameraScreenContent()
    }
}

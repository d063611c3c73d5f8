/*
 * The root of the Compose app that MainActivity renders: the app's theme around a Voyager
 * Navigator that opens on the splash screen.
 */
package app.signal.id

import androidx.compose.runtime.Composable
import app.signal.id.presentation.theme.SignalTheme
import app.signal.id.presentation.ui.splash.SplashScreen
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun App() {
    SignalTheme {
        Navigator(SplashScreen())
    }
}

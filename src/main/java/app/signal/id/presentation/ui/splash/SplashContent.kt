/*
 * Shows the logo and version, then after three seconds replaces itself with the intro screen on
 * first launch and with the main screen otherwise. Until then, the top bar can push the login
 * screen on top of the splash.
 */
package app.signal.id.presentation.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.signal.id.appVersion
import app.signal.id.data.local.PreferenceManager
import app.signal.id.presentation.component.TopView
import app.signal.id.presentation.ui.MainScreen
import app.signal.id.presentation.ui.intro.IntroScreen
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.shared.platformNavigationBarsPadding

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.painterResource

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_logo_signal_4x

@Suppress("MagicNumber")
@Composable
fun SplashContent(preference: PreferenceManager) {
    // currentOrThrow throws if no Voyager navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow

    // Keyed on Unit, the effect starts once when the splash enters composition. It is cancelled if
    // the splash leaves composition and restarts with the full delay if it returns.
    LaunchedEffect(Unit) {
        // The fixed splash duration is 3000 ms; the MagicNumber suppression covers this value and
        // the sizes below.
        delay(3000L)
        // replace swaps the splash out instead of stacking a screen above it.
        if (preference.isFirstLaunch()) {
            navigator.replace(IntroScreen())
        } else {
            // Either result of isUserLoggedIn leads to MainScreen.
            if (preference.isUserLoggedIn()) {
                navigator.replace(MainScreen())
            } else {
                navigator.replace(MainScreen())
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().platformNavigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The trailing lambda is TopView's action; it pushes LoginScreen above the splash without
        // removing the splash.
        TopView(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter), showSkip = true) {
            navigator push LoginScreen()
        }

        Image(
            painter = painterResource(Res.drawable.ic_logo_signal_4x),
            contentDescription = null,
            modifier = Modifier.size(300.dp).align(Alignment.Center),
        )

        // The version label sits at the bottom centre, 20 dp above the lower edge of the padded
        // Box.
        Text(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 20.dp),
            text = "Version $appVersion",
            fontSize = 12.sp,
            color = Color.Black,
        )
    }
}

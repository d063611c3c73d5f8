/*
 * Builds the account verification guidance page as a scrolling column: a header whose close action
 * pops the navigator, a fixed-height rounded panel, a spacer and a full-width primary button that
 * pushes LivenessFaceCamera onto the Voyager stack. Both click handlers use the one navigator read
 * at composition, so closing leaves this screen and the button moves forward to the camera.
 */
package app.signal.id.presentation.ui.register.fourth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.register.camera.LivenessFaceCamera
import app.signal.id.shared.platformSystemBarsPadding

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

@Composable
fun VerifyGuidanceContent() {
    // currentOrThrow fails during composition if no Voyager Navigator is provided above, so this
    // content must run inside a Navigator, as when VerifyGuidanceScreen is shown.
    val navigator = LocalNavigator.currentOrThrow

    // platformSystemBarsPadding comes before verticalScroll, so that padding stays fixed around
    // the scrolling viewport and does not scroll away with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Verifikasi Akun",
            startIcon = Res.drawable.ic_close,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {

            }
        )

        // height(450.dp) is applied before padding(16.dp), so the panel takes 450dp overall and
        // leaves an inner area 450 - 2×16 = 418dp tall.
        RoundedRectangleBackground(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(16.dp),
        ) {  }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        Button(
            onClick = {
                navigator.push(LivenessFaceCamera())
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorPrimary,
                contentColor = colorWhite
            ),
            contentPadding = PaddingValues(16.dp),
            content = {
                Text(
                    text = "daftar",
                    style = MaterialTheme.typography.bodyLarge,
                    color = colorWhite
                )
            }
        )
    }
}

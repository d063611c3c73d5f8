/*
 * Voyager screen that only renders VerifyGuidancePengajuanContent and takes no arguments.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

class VerifyGuidancePengajuanScreen : Screen {
    @Composable
    override fun Content() {
        VerifyGuidancePengajuanContent()
    }
}

/*
 * Shows an account-verification guidance page and leads the user on to the face-liveness camera.
 * Content sits in a vertically scrolling column padded for the system bars: a header, a rounded
 * panel of fixed height, a spacer, and a full-width primary-coloured button. The only state used
 * is the Voyager navigator, read once at the top. Both header and button rely on it for moving
 * between screens.
 */
@Composable
fun VerifyGuidancePengajuanContent() {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so this
    // content must be rendered inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The header's icon is ic_close; onExitClick pops this screen off the navigator stack,
        // returning to whatever screen pushed it.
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
        // Padding is applied after height, so the 16.dp inset falls inside the 450.dp box: 450 − 2
        // × 16 leaves 418.dp of height for the panel's content.
        RoundedRectangleBackground(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(16.dp)
        ) {


        }

        Spacer(modifier = Modifier.weight(1f))
        // Pushing the liveness camera screen keeps this screen beneath it on the stack, so popping
        // from the camera comes back here.
        Button(
            onClick = {
                navigator.push(LivenessFacePengajuanCamera())
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorPrimary,
                contentColor = colorWhite,
            ),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(
                text = "daftar",
                style = MaterialTheme.typography.bodyLarge,
                color = colorWhite
            )
        }
    }
}

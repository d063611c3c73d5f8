/*
 * A Voyager screen that passes photoType, an optional base64 string and an optional ImageBitmap,
 * both null by default, unchanged to VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.imageBitmapToBase64
import app.signal.id.shared.decodeBase64ToImageBitmap
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

class VerifyPhotoScreenVehicle(
    val photoType: Int?,
    val base64: String?= null,
    val bitmap: ImageBitmap? = null
): Screen {
    @Composable
    override fun Content() {
        VerifyPhotoContent(photoType, base64, bitmap)
    }
}

/*
 * Shows a captured photo for confirmation and then returns to the vehicle-adding flow.
 * VerifyPhotoContent picks what to draw from `step`. For step 1 it decodes the `base64` string and
 * shows it in a circle. For step 2 it shows the `photo` bitmap directly. Whenever a new `photo`
 * arrives, it is Base64-encoded and passed to VerifyPhotoTempStore. The bottom row either pops
 * back, or waits a fixed time and then replaces this screen with TambahKendaraanScreen.
 */
@Composable
fun VerifyPhotoContent(
    step: Int?,
    base64: String?,
    photo: ImageBitmap?,
) {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so it
    // must be shown inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    // Keyed on `base64`, so decoding reruns only when the string changes. Calling toString() on a
    // null value yields the text "null", so the decoder always gets a non-null String; its result
    // is null-checked before drawing.
    val decodedBitmap = remember(base64) { decodeBase64ToImageBitmap(base64.toString()) }
    // Starts empty and is filled only by the effect below; nothing else in this function reads it.
    var base64Ktp by remember { mutableStateOf("") }
    // Shared between the save button and its coroutine to block repeat taps while the delayed
    // navigation is pending.
    var isLoading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Keyed on `photo`, so encoding and storing run once per new bitmap instead of on every
    // recomposition. A null photo stores nothing and leaves the last stored value in place.
    LaunchedEffect(photo) {
        if (photo != null) {
            base64Ktp = imageBitmapToBase64(photo)
            VerifyPhotoTempStore.base64Ktp = base64Ktp
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // The header uses the close icon with isBack false, and its button pops the navigator just
        // like "Batal".
        app.signal.id.presentation.component.HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Verifikasi Akun",
            startIcon = Res.drawable.ic_close,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )
        Spacer(Modifier.weight(1f))

        // `step` 1 shows the decoded Base64 image cropped to a 300dp circle. `step` 2 shows
        // `photo` in a 355×255dp area. Any other value, including null, draws nothing between the
        // spacers.
        when (step) {
            1 -> {
                if (decodedBitmap != null) {
                    Image(
                        bitmap = decodedBitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .size(300.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            2 -> {
                app.signal.id.presentation.component.RoundedRectangleBackground(
                    modifier = Modifier
                        .height(255.dp)
                        .padding(16.dp)
                ) {
                    // Without a photo the rounded background is still drawn, just empty.
                    if (photo != null) {
                        Image(
                            bitmap = photo,
                            contentDescription = null,
                            modifier = Modifier.size(355.dp, 255.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }

        Spacer(Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(Color.White)
                .padding(16.dp)
        ) {
            // Pops back without touching the stored Base64 value, so whatever the effect already
            // stored stays in VerifyPhotoTempStore.
            Button(
                onClick = { navigator.pop() },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = app.signal.id.presentation.theme.colorPrimary,
                    contentColor = app.signal.id.presentation.theme.colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text("Batal")
            }
            app.signal.id.presentation.utils.Spacer_16dp()
            Button(
                onClick = {
                    if (!isLoading) {
                        isLoading = true
                        scope.launch {
                            // Suspends for 5000 ms in the remembered scope. If this composable
                            // leaves composition first, the scope is cancelled and neither the
                            // flag reset nor the navigation runs.
                            kotlinx.coroutines.delay(5000)
                            isLoading = false
                            // replace swaps this screen for a fresh TambahKendaraanScreen instead
                            // of pushing one, so going back does not return to this verification
                            // screen.
                            navigator.replace(TambahKendaraanScreen())
                        }
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = app.signal.id.presentation.theme.colorPrimary,
                    contentColor = app.signal.id.presentation.theme.colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text("Simpan")
            }
        }
    }
}

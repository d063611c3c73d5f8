/*
 * Voyager screen that passes its optional photo type, base64 string and two bitmaps unchanged to
 * VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.register.verifyPhoto

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close
import signal.composeapp.generated.resources.uberMove

class VerifyPhotoScreen(val photoType: Int?, val base64:String?=null, val bitmapKtp:ImageBitmap?=null, val bitmapFace:ImageBitmap?=null): Screen {
    @Composable
    override fun Content() {
        // This prints again on every recomposition, not just once per visit to the screen.
        println("Masuk VerifyPhotoContent")
        VerifyPhotoContent(photoType, base64, bitmapKtp, bitmapFace)
    }
}

/*
 * Renders one step of registration as a scrolling column: a header with a close icon, a photo
 * preview chosen by mode, and a footer row of two buttons. The mode argument picks which bitmap is
 * previewed: faceBitmap for 1, photo for 2. The second button stores faceBitmap in
 * VerifyPhotoTempStore, keeps a loading dialog up for five seconds, and then replaces this screen
 * with VerifyAccountScreen. One loading flag both shows the dialog and blocks repeated taps while
 * that wait runs.
 */
/**
 * Either bitmap may be null. If the bitmap for the chosen mode is null, the preview area stays
 * empty instead of failing, and any mode other than 1 or 2, including null, shows no preview.
 */
@Composable
fun VerifyPhotoContent(
    mode: Int?,
    title: String?,
    photo: ImageBitmap?,
    faceBitmap: ImageBitmap?
) {
    // currentOrThrow throws if no Voyager Navigator is provided above this composable, so it must
    // be hosted inside one.
    val navigator = LocalNavigator.currentOrThrow
    val textState = remember { mutableStateOf("") }
    // This flag is shared by the dialog and the second button. It is set true on tap and false
    // after the wait, and onClick checks it first, so a second tap during the five seconds
    // launches nothing.
    val isLoading = remember { mutableStateOf(false) }
    // This scope belongs to this composition. If the screen leaves composition during the wait,
    // for example through the close icon, the job is cancelled at delay and replace never runs.
    val scope = rememberCoroutineScope()

    // verticalScroll lets the content scroll when the header, a 300 dp preview and the 90 dp
    // footer are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This composes only while isLoading is true, so flipping the flag adds or removes the
        // dialog on the next recomposition.
        if (isLoading.value) {
            LoadingDialog() {}
        }

        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            showEndIcon = false,
            textCenter = "Verifikasi Akun",
            startIcon = Res.drawable.ic_close,
            onStartClick = { navigator.pop() },
            onEndClick = {}
        )

        Spacer(modifier = Modifier.weight(1f))
        if (mode == 1) {
            // Mode 1 scales the face image with Crop to fill a 300 dp square, clips it to a circle
            // and centres it horizontally.
            faceBitmap?.let { bitmap ->
                Image(
                    bitmap = bitmap,
                    contentDescription = null,
                    modifier = Modifier
                        .size(300.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Crop
                )
            }
        } else if (mode == 2) {
            // Mode 2 puts the full photo inside a rounded background 255 dp high, cropped to fill
            // a 355 by 255 dp box.
            RoundedRectangleBackground(
                modifier = Modifier
                    .height(255.dp)
                    .padding(16.dp)
            ) {
                photo?.let { bitmap ->
                    Image(
                        bitmap = bitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                width = 355.dp,
                                height = 255.dp,
                            ),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        // This is a fixed 90 dp footer. Both buttons have weight 1f, so they share equally the
        // width left after the 16 dp spacer between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(Color.White)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This button only calls navigator.pop(), returning to the previous screen without
            // storing anything.
            Button(
                onClick = { navigator.pop() },
                modifier = Modifier
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    text = "Kirim",
                    style = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.uberMove)),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center
                    )
                )
            }

            Spacer_16dp()

            Button(
                onClick = {
                    if(isLoading.value) return@Button

                    isLoading.value = true
                    scope.launch {
                        // The face bitmap is stored before the wait, so it is already set when
                        // VerifyAccountScreen is created. When faceBitmap is null, the store is
                        // not assigned and keeps whatever it already held.
                        faceBitmap?.let {
                            VerifyPhotoTempStore.bitmapFace = it
                        }

                        // This holds the loading dialog for 5000 ms before the flag is cleared and
                        // navigation happens.
                        delay(5000)
                        isLoading.value = false
                        // replace swaps this screen out of the stack instead of pushing, so going
                        // back from VerifyAccountScreen skips this screen.
                        navigator.replace(VerifyAccountScreen())
                    }
                },
                modifier = Modifier
                    .weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    text = "Selanjutnya",
                    style = TextStyle(
                        fontFamily = FontFamily(Font(Res.font.uberMove)),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center
                    )
                )
            }

        }
    }
}

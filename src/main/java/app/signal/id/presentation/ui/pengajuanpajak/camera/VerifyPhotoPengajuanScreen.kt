/*
 * A Voyager screen that holds a photo type, an optional base64 string and two optional bitmaps.
 * Its Content logs entry, then passes all four unchanged to VerifyPhotoContent.
 */
package app.signal.id.presentation.ui.pengajuanpajak.camera

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.ui.pengajuanpajak.third.VerifikasiAccountPengajuanScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

class VerifyPhotoPengajuanScreen(
    val photoType: Int?,
    val base64: String? = null,
    val bitmapKtp: ImageBitmap? = null,
    val bitmapFace: ImageBitmap? = null) : Screen {

    @Composable

    override fun Content() {
       println("Masuk VerifyPhotoContent")

        VerifyPhotoContent(photoType,base64.orEmpty(), bitmapKtp,bitmapFace)
    }



}

/*
 * Shows one captured photo with a close header and two bottom buttons. Step 1 shows the face
 * bitmap in a circle and step 2 shows the document bitmap in a rounded card. The close icon and
 * the first button both pop back. The second button saves the face bitmap to VerifyPhotoTempStore,
 * shows a loading dialog for five seconds, then replaces this screen with
 * VerifikasiAccountPengajuanScreen. The loading flag is remembered Compose state, and the delayed
 * work runs in a coroutine scope tied to this composable.
 */
/**
 * The step value picks which bitmap is drawn: 1 draws the face and 2 draws the document. A null
 * step or any other number draws no image, so only the header and the buttons appear.
 */
@Composable
fun VerifyPhotoContent(step: Int?, text: String, documentBitmap: ImageBitmap?, bitmapFace: ImageBitmap?) {

    // currentOrThrow throws if no Voyager Navigator is provided above, so this content must be
    // composed inside one.
    val navigator = LocalNavigator.currentOrThrow

    var inputText by remember { mutableStateOf("") }
    // This one flag drives both the loading dialog and the tap guard on the second button.
    // remember keeps it across recompositions, but it starts again at false if the composable
    // leaves composition.
    var isLoading by remember { mutableStateOf(false) }

    // Scope untuk menjalankan coroutine
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dialog is drawn only while the delayed coroutine is pending, and the lambda passed
        // to it is empty.
        if (isLoading) {
            LoadingDialog {
            }
        }

        HeaderView(
            modifier = Modifier.fillMaxWidth()
                .background(Color.White),
            showStartIcon = false,
            showEndIcon = true,
            textCenter = "Verifikasi Akun",
            endIcon = Res.drawable.ic_close,
            onEndClick = {
                navigator.pop()
            },
            onStartClick = {}
        )

        Spacer(modifier = Modifier.weight(1f))
        // Konten utama

        when (step) {
            // In the face step the bitmap is cropped to a 300dp square, clipped to a circle and
            // centred in the column. A null face bitmap draws nothing here.
            1 -> {
                bitmapFace?.let {
                    Image(
                        bitmap = it,
                        contentDescription = null,
                        modifier = Modifier
                            .size(300.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally), // Ukuran gambar
                        contentScale = ContentScale.Crop // Mengatur skala agar sesuai dengan ukuran
                    )
                }
            }

            // In the document step Crop scales the image to cover 355 by 255 and trims the
            // overflow. For example, a 4:3 photo scales to 355 by about 266, so about 11dp is
            // trimmed from the top and bottom together.
            2 -> {
                RoundedRectangleBackground(
                    modifier = Modifier
                        .height(255.dp)
                        .padding(16.dp)
                ) {
                    documentBitmap?.let {
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(355.dp, 255.dp), // Ukuran gambar
                            contentScale = ContentScale.Crop // Mengatur skala agar sesuai dengan ukuran
                        )
                    }
                }
            }
        }

        Spacer(Modifier.weight(1f))

        // Tombol di bagian bawah
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(Color.White)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This button goes back through pop with nothing stored, the same as the close icon.
            Button(
                onClick = {
                    navigator.pop()
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ), contentPadding = PaddingValues(16.dp)
            ) {
                Text(text = "Kembali")
            }
            Spacer_16dp()
            // The isLoading check ignores further taps while a coroutine is pending, so the store
            // call and the navigation run once per press.
            Button(
                onClick = {
                    if (!isLoading) {
                        // Set isLoading to true when the button is clicked
                        isLoading = true

                        // Use coroutine to delay changing isLoading back to false
                        scope.launch {
                            // Only the face bitmap is written to the store, and it is written
                            // before the wait. The document bitmap is not saved by this screen.
                            bitmapFace?.let {
                                VerifyPhotoTempStore.bitmapFace = it
                            }
                            // The wait is a fixed 5000 ms. If this composable leaves composition
                            // during the wait, the remembered scope is cancelled, and neither the
                            // flag reset nor the navigation runs.
                            delay(5000) // Simulate a loading process for 5 seconds

                            // Set isLoading back to false after delay
                            isLoading = false
                            // replace swaps this screen out instead of pushing a new one, so going
                            // back from the next screen does not return to this preview.
                            navigator.replace(VerifikasiAccountPengajuanScreen())
                        }
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ), contentPadding = PaddingValues(16.dp)
            ) {
                Text(text = "Selanjutnya")
            }
        }
    }
}

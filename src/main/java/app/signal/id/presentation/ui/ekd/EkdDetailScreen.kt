/*
 * Decodes a JSON string passed as a screen argument into an EKD and shows its details; a null
 * string draws nothing.
 */
package app.signal.id.presentation.ui.ekd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telrerix.app.data.model.response.ekd.EKD
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.model.etbpkp.DummyETBPKP
import app.signal.id.model.kendaraan.DataKendaraan
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.PilihETBPKPDialog
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.FileDownloader
import app.signal.id.shared.platformNavigationBarsPadding
import app.signal.id.shared.platformSystemBarsPadding
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_back_chevron_left

class EkdDetailScreen(val dataEkd: String?) : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // Decoded once and kept across recompositions; malformed JSON makes decodeFromString throw
        // rather than yield null.
        val data: EKD? = remember {
            dataEkd?.let { Json.decodeFromString<EKD>(it) }
        }
        data?.let {
            EkdDetailContent(it)
        }
    }

}

/*
 * Shows the E-KD detail screen for one EKD record. On entry it asks EkdViewModel to fetch detail
 * for the record's tax_history_id, then shows a header with the record's year, the image from the
 * view model's imageKD flow, and a Download button pinned to the bottom. Two view-model flows
 * drive the screen: loadingState toggles a loading dialog and the local isLoading flag, and
 * imageKD supplies the URL that both the image and the downloader read. The E-TBPKP picker dialog
 * follows the local showPilihDialog flag and gets a fixed list of years. The back arrow pops the
 * Voyager navigator.
 */
/**
 * The view model defaults to the Koin-provided instance, so callers need to pass only the EKD
 * record, while tests or previews can pass their own model.
 */
@Composable
fun EkdDetailContent(
    data: EKD,
    model: EkdViewModel = koinViewModel()
) {
    var selectedText by remember { mutableStateOf("") }
    var selectedOption by remember { mutableStateOf("Option 1") }
    // Controls whether the E-TBPKP picker is shown. Its dismiss callback resets it to false.
    var showPilihDialog by remember { mutableStateOf(false) }

    val listKendaraan = listOf(
        DataKendaraan(
            id = 1,
            tipe = "Honda",
            nama = "New Vario 125",
            plat = "B 1234 CA"
        ),
        DataKendaraan(
            id = 2,
            tipe = "Honda",
            nama = "New Vario 125",
            plat = "B 1234 CA"
        ),
        DataKendaraan(
            id = 3,
            tipe = "Honda",
            nama = "New Vario 125",
            plat = "B 1234 CA"
        ),
        DataKendaraan(
            id = 4,
            tipe = "Honda",
            nama = "New Vario 125",
            plat = "B 1234 CA"
        ),
        DataKendaraan(
            id = 5,
            tipe = "Honda",
            nama = "New Vario 125",
            plat = "B 1234 CA"
        ),
    )

    // Mirrors loadingState as a plain Boolean. The LaunchedEffect below is the only writer.
    var isLoading by remember { mutableStateOf(false) }
    // collectAsState subscribes to the view model's flow, so the image and the download URL
    // recompose when fetched detail arrives.
    val imageKd = model.imageKD.collectAsState()

    // currentOrThrow throws if no Voyager Navigator is provided above this composable in the tree.
    val navigator = LocalNavigator.currentOrThrow
    // remember keeps one FileDownloader across recompositions instead of building a new one each
    // time the screen redraws.
    val downloader = remember { FileDownloader() }

    val loadingState = model.loadingState.collectAsState()

    // Keyed on the current loading state, so the effect restarts on every change. For example,
    // LOADING sets isLoading to true, then ERROR or LOADED sets it to false. Any other state
    // leaves the flag as it was.
    LaunchedEffect(loadingState.value) {
        when (loadingState.value) {
            is LoadingState.LOADING -> isLoading = true
            is LoadingState.LOADED -> isLoading = false
            is LoadingState.ERROR -> isLoading = false
            else -> {}
        }
    }

    // Fixed list handed to PilihETBPKPDialog: ids 1 to 4, labelled from E-TBPKP 2024 down to
    // E-TBPKP 2021.
    val listETBPKP = listOf(
        DummyETBPKP(
            id = 1,
            nama = "E-TBPKP 2024"
        ),
        DummyETBPKP(
            id = 2,
            nama = "E-TBPKP 2023"
        ),
        DummyETBPKP(
            id = 3,
            nama = "E-TBPKP 2022"
        ),
        DummyETBPKP(
            id = 4,
            nama = "E-TBPKP 2021"
        ),
    )

    val tax_history_id = data.tax_history_id
    // Keyed on tax_history_id, so the fetch runs on first composition and again only when a record
    // with a different id is passed in. Ordinary recompositions do not refetch.
    LaunchedEffect(tax_history_id) {
        model.fetchKDDetail(data.tax_history_id.toString())
    }

    // The Box layers its children. The scrolling column fills the screen, and the download card is
    // drawn after it, aligned to the bottom, so it sits on top.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize().platformSystemBarsPadding().verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reads the flow state directly rather than isLoading, so the dialog appears in the
            // same composition that sees LOADING.
            if (loadingState.value is LoadingState.LOADING) {
                LoadingDialog { }
            }

            if (showPilihDialog) {
                PilihETBPKPDialog(listETBPKP,
                    onDismiss = {
                        showPilihDialog = false
                    })
            }

            // The back arrow pops this screen off the navigator stack.
            HeaderView(startIcon = Res.drawable.ic_back_chevron_left,
                modifier = Modifier.fillMaxWidth().background(color = Color.White),
                textCenter = "E-KD",
                showEndIcon = false,
                onStartClick = {
                    navigator.pop()
                },
                onEndClick = {

                }
            )

            Card(
                modifier = Modifier.padding(16.dp).background(color = Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                // The year comes from the passed-in EKD record, not from the fetched detail, so
                // this row is filled before the fetch completes.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp).noRippleClickable { },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "E-KD ${data.tax_history_year}",
                        style = TextStyle(
                            color = colorTextDarkGray,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )

                    Icon(
                        painter = painterResource(resource = Res.drawable.ic_arrow_down),
                        contentDescription = ""
                    )
                }
            }

            Spacer_16dp()

            // The image source is the digital_kd_img field of the latest imageKD value. The
            // painter reloads when that value changes after the fetch.
            KamelImage(
                asyncPainterResource(imageKd.value?.digital_kd_img ?: ""),
                "ekdimage",

                modifier = Modifier.clip(shape = RoundedCornerShape(8.dp)).padding(16.dp)
            )

            // The 150 dp spacer lets the bottom of the image scroll clear of the download card
            // that overlays the lower edge of the screen.
            Spacer(modifier = Modifier.height(150.dp))
        }

        Card(
            modifier = Modifier.align(Alignment.BottomCenter).background(color = Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        ) {
            // platformNavigationBarsPadding keeps the button above the system navigation bar on
            // platforms that have one.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).platformNavigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each tap launches a new coroutine on the main dispatcher. It hands the
                // downloader the current image URL and the file name E-KD.png. If no detail has
                // arrived yet, the string "-" is passed as the URL.
                Button(onClick = {

                    CoroutineScope(Dispatchers.Main).launch {
                        downloader.downloadFile(imageKd.value?.digital_kd_img ?: "-", "E-KD.png")
                    }
                }, modifier = Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(8.dp), colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary,
                    contentColor = colorWhite
                ), contentPadding = PaddingValues(16.dp), content = {
                    Text(text = "Download", fontSize = 14.sp, color = colorWhite, lineHeight = 17.sp, maxLines = 1, fontWeight = FontWeight.SemiBold)
                })
            }
        }
    }
}

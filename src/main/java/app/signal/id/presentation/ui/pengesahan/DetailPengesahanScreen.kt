/*
 * Voyager screen that receives an EPengesahan record as a JSON string, decodes it and shows
 * DetailPengesahanContent for the result.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.epengesahan.EPengesahan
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.log
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.toFormattedDate
import app.signal.id.model.etbpkp.DummyETBPKP
import app.signal.id.model.kendaraan.DataKendaraan
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.PilihETBPKPDialog
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.FileDestinationKey
import app.signal.id.shared.FileDownloader
import app.signal.id.shared.getPlatformDirectory
import app.signal.id.shared.platformNavigationBarsPadding
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_back_chevron_left

class DetailPengesahanScreen(
    val detailPengesahan: String?
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // remember keeps the decode from running again on recomposition; a null argument gives
        // null, and then nothing is drawn.
        val detailPengesahan = remember { detailPengesahan?.let { Json.decodeFromString<EPengesahan>(it) } }

        detailPengesahan?.let { pengesahan ->
            DetailPengesahanContent(pengesahan)
        }
    }
}

/*
 * Renders a scrollable detail screen for one EPengesahan record, with a header, a year card, an
 * owner card, a vehicle card and an image, plus a card pinned to the bottom that holds a save
 * button. Every text field is read straight from the passed-in data. The image URL comes from
 * viewModel.imagePengesahan, which is filled after fetchPengesahanDetail runs, keyed on
 * tax_history_id. The view model's loadingState drives both a local loading flag and an overlaid
 * LoadingDialog. Pressing the button passes that same image URL to FileDownloader.saveFromUrlTo
 * and logs the location it returns.
 */
/**
 * Takes the record to display and a view model that defaults to a Koin-provided instance, so a
 * caller can supply its own instead of resolving one from Koin.
 */
@Composable
fun DetailPengesahanContent(data: EPengesahan, viewModel: EPengesahanViewModel = koinViewModel()) {
    var text by remember { mutableStateOf("") }

    // Mirrors loadingState through the LaunchedEffect below; it is true only while the state is
    // LOADING.
    var loading by remember { mutableStateOf(false) }
    var projectName by remember { mutableStateOf("Option 1") }

    var showDialog by remember { mutableStateOf(false) }

    // currentOrThrow throws when no Voyager Navigator is present in the composition, so this
    // composable must be hosted inside one for the back action to work.
    val navigator = LocalNavigator.currentOrThrow

    // remember keeps one FileDownloader across recompositions, so the button's click lambda always
    // reaches the same instance rather than a fresh one per frame.
    val downloader = remember { FileDownloader() }

    // Holds null until the view model publishes a detail; both the image and the download read it
    // through safe calls, so the screen renders before the fetch completes.
    val imageEpengesahan by viewModel.imagePengesahan.collectAsState()

    // Collected as Compose state, so each new value the view model emits recomposes this screen
    // and restarts the effect keyed on it.
    val loadingState by viewModel.loadingState.collectAsState()

    // Pantau perubahan state
    LaunchedEffect(loadingState) {
        // Restarts on every loadingState change and copies it into loading: LOADING sets true,
        // while LOADED and ERROR both set false, so a failed load ends the busy state exactly as a
        // successful one does.
        when (loadingState) {
            is LoadingState.LOADING -> loading = true
            is LoadingState.LOADED -> loading = false
            is LoadingState.ERROR -> loading = false
            else -> {}
        }
    }
    val vehicle = listOf(
        DataKendaraan(1, "Honda", "New Vario 125", "B 1234 CA"),
        DataKendaraan(2, "Honda", "New Vario 125", "B 1234 CA"),
        DataKendaraan(3, "Honda", "New Vario 125", "B 1234 CA"),
        DataKendaraan(4, "Honda", "New Vario 125", "B 1234 CA"),
        DataKendaraan(5, "Honda", "New Vario 125", "B 1234 CA")
    )
    // Entries handed to PilihETBPKPDialog; the list is rebuilt on each recomposition because it is
    // not wrapped in remember.
    val etbpkp = listOf(
        DummyETBPKP(1, "E-TBPKP 2024"),
        DummyETBPKP(2, "E-TBPKP 2023"),
        DummyETBPKP(3, "E-TBPKP 2022"),
        DummyETBPKP(4, "E-TBPKP 2021"),
    )


    // Keyed on tax_history_id, so the fetch runs on first composition and again only when the id
    // changes, not on every recomposition. A null id skips the fetch entirely, leaving
    // imageEpengesahan null and the download button with nothing to save. For example, an id of 42
    // triggers fetchPengesahanDetail("42").
    LaunchedEffect(data.tax_history_id) {
        data.tax_history_id?.let {
            viewModel.fetchPengesahanDetail(data.tax_history_id.toString())
        }

    }

    // The Box layers its children: the scrolling Column is drawn first and the bottom Card after
    // it, so the Card sits on top of the Column's lower area.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Reads loadingState directly rather than the local loading flag, so the dialog appears
        // and disappears on the same emission that changes the state.
        if (loadingState is LoadingState.LOADING) {
            // The empty onDismissRequest means a back press or an outside tap does not close the
            // dialog; it goes away only once loadingState leaves LOADING.
            LoadingDialog(onDismiss = { })
        }

        // Applies system-bar padding before verticalScroll, so the scrollable area itself stays
        // clear of the status and navigation bars. The content can then grow taller than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .platformSystemBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The dialog is composed only while showDialog is true. Its callback sets the flag
            // back to false, which removes it from the composition.
            if (showDialog){

                PilihETBPKPDialog(list = etbpkp,{
                    showDialog = false
                })
            }

            // The back icon pops the Voyager stack and returns to the previous screen; the profile
            // click handler is empty.
            HeaderView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                showEndIcon = false,
                textCenter = "E-Pengesahan",
                startIcon = Res.drawable.ic_back_chevron_left,
                onStartClick = {
                    navigator.pop()
                },
                onEndClick = {

                }
            )

            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {

                // noRippleClickable is given an empty lambda, so tapping the row has no visible
                // effect and performs no action.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .noRippleClickable{
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null year leaves the title with a trailing space ("E-PENGESAHAN "); a year
                    // of 2024 gives "E-PENGESAHAN 2024".
                    Text(
                        text = "E-PENGESAHAN ${data.tax_history_year ?: ""}",
                        style = MaterialTheme.typography.labelLarge.copy(
                            colorTextDarkGray,
                            fontWeight = FontWeight.SemiBold
                        ),
                    )
                    // The empty contentDescription leaves the arrow with no spoken label.
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_down),
                        contentDescription = "",
                    )
                }

            }

            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                // Each information card follows the same pattern: a bold title, a 1dp divider,
                // then label/value rows separated by Spacer_16dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Informasi Pribadi",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, 1.dp)

                    // SpaceBetween pushes the gray label to the start and the bold value to the
                    // end of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Nama",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Null owner_name shows "-". This, like the other single-field rows, keeps
                        // the row from looking empty.
                        Text(
                            text = data.owner_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold, textAlign = TextAlign.End
                            )
                        )
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "NIK",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Unlike the name value, this one sets no TextAlign.End, so the text
                        // aligns to the start within its own bounds.
                        Text(
                            text = data.nik ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }
                }
            }

            Spacer_16dp()

            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Informasi Kendaraan",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, 1.dp)

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Plat Nomor (NRKB)",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Null nrkb_no falls back to "-", matching the other single-field rows.
                        Text(
                            text = data.nrkb_no ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Nomor Rangka",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        Text(
                            text = data.vehicle_chassis_no ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Merek / Tipe",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Joins brand and type with " - " and uses empty strings rather than "-"
                        // for missing parts. For example, brand "Honda" with a null type gives
                        // "Honda - ", and both null gives " - ".
                        Text(
                            text = "${data.vehicle_brand_name ?: ""} - ${data.vehicle_brand_type ?: ""}",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Model",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        Text(
                            text = data.vehicle_model_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Jatuh Tempo",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Unlike the other rows, a null pkb_date_old omits the value Text
                        // entirely, leaving only the label. The formatted string is shown only
                        // when there is a date to format.
                        data.pkb_date_old?.toFormattedDate()?.let {
                            Text(
                                text = it,
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.Black,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            )
                        }
                    }

                    Spacer_16dp()

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Text(
                            text = "Warna Kendaraan",
                            style = MaterialTheme.typography.labelLarge.copy(color = colorGrayVariant8C)
                        )
                        // Null vehicle_color_name shows "-".
                        Text(
                            text = data.vehicle_color_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )
                    }

                }
            }

            Spacer_16dp()


            // Loads the image from digital_tax_img once the view model has published it. Before
            // that, the call is given an empty string instead of a URL.
            KamelImage(
                resource = asyncPainterResource(data = imageEpengesahan?.digital_tax_img ?: ""),
                contentDescription = null,
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
            )

            // The 150dp spacer lets the last content scroll up past the bottom Card, which
            // overlays the Column's lower part.
            Spacer(Modifier.height(150.dp))
        }

        // Aligned to BottomCenter inside the Box, this Card stays fixed while the Column scrolls
        // beneath it.
        Card(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)

        ) {
            // Navigation-bar padding keeps the button above the system navigation bar, since this
            // Card sits outside the Column that already carries system-bar padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .platformNavigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each click starts a new coroutine on the main dispatcher in a fresh
                // CoroutineScope, not one tied to the composition. Leaving the screen therefore
                // does not cancel a download that is already running.
                Button(
                    onClick = {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Null when there is no image URL; in that case saveFromUrlTo is never
                            // called. Otherwise it holds whatever saveFromUrlTo returns for the
                            // LOCAL destination and the directory from getPlatformDirectory.
                            val loc =
                                imageEpengesahan?.digital_tax_img?.let { loc ->
                                    downloader.saveFromUrlTo(
                                        url = loc,
                                        destinationKey = FileDestinationKey.LOCAL,
                                        fileName = "",
                                        directory = getPlatformDirectory()
                                    )
                                }

                            // Logs the result on every click, including the null case when no URL
                            // was available.
                            log("loc $loc")
                        }

                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorPrimary,
                        contentColor = colorWhite
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // The button label is the only content of the bottom Card, and the button
                    // fills its width.
                    Text(
                        text = "Simpan di Galeri",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
    }

}

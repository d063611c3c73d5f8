/*
 * Screen that takes an ETBPKP record as a JSON string, decodes it, and shows the detail view for
 * it.
 */
package app.signal.id.presentation.ui.e_tbpkp.riwayat_etbpkp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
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
import app.signal.id.helper.noRippleClickable
import app.signal.id.helper.toFormattedDate
import app.signal.id.model.etbpkp.DummyETBPKP
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.PilihETBPKPDialog
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextDarkGray
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.e_tbpkp.viewModel.ETbpkpViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.shared.FileDownloader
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

class DetailEtbpkpScreen(
    val detailetbpkp: String?
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // remember has no keys, so decoding runs only on first composition; a malformed string
        // makes decodeFromString throw.
        val etbpkp = remember {
            detailetbpkp?.let { Json.decodeFromString<ETBPKP>(it) }
        }

        // A null argument draws nothing.
        etbpkp?.let {
            Detail_ETbpkpContent(it)
        }
    }
}

/*
 * Shows the detail page for one E-TBPKP record: an owner card and a vehicle card filled straight
 * from the passed record, then a remotely loaded image and a Download button pinned to the bottom.
 * When the record's tax_history_id is first seen or changes, the view model is asked to fetch the
 * detail. Its imageETBPKP flow then supplies the image URL, which both the image and the Download
 * button read. The view model's loadingState flow drives the loading dialog, and a local flag
 * controls a year-picker dialog that is filled from a fixed in-memory list.
 */
/**
 * Composable entry point for the detail page. The view model defaults to one resolved through
 * Koin's koinViewModel, and a caller may pass its own instead. Every owner and vehicle value comes
 * from detailetbpkp, and only the image URL comes from the view model.
 */
@Composable
fun Detail_ETbpkpContent(detailetbpkp: ETBPKP, viewModel: ETbpkpViewModel = koinViewModel()) {
    // currentOrThrow throws when no Voyager Navigator is provided above this composable, so the
    // screen must be hosted inside one; the header's back action pops this navigator.
    val navigator = LocalNavigator.currentOrThrow
    // Kept in step with loadingState by the effect below; remember keeps the value across
    // recompositions of this function.
    var showLoading by remember { mutableStateOf(false) }
    // While true, the year-picker dialog is composed; the dialog's onDismiss sets it back to
    // false.
    var statePilihTbpkb by remember { mutableStateOf(false) }
    // Holds the fetched detail, or null until the view model emits one; each emission recomposes
    // the screen so the image and the Download button see the new URL.
    val tbpkpDetail by viewModel.imageETBPKP.collectAsState()
    // Remembered so the same FileDownloader instance is reused across recompositions instead of
    // being built on every pass.
    val downloader = remember { FileDownloader() }

    // Fixed list of four entries (ids 1 to 4) passed to the year picker. It is not remembered, so
    // it is rebuilt on each recomposition.
    val dummyETBPKP: List<DummyETBPKP> = listOf(
        DummyETBPKP(
            id = 1,
            nama = "E-TBPKP 2024",
        ),
        DummyETBPKP(
            id = 2,
            nama = "E-TBPKP 2023",
        ),
        DummyETBPKP(
            id = 3,
            nama = "E-TBPKP 2022",
        ),
        DummyETBPKP(
            id = 4,
            nama = "E-TBPKP 2021",
        )
    )

    // Collected as Compose state, so a new loading value both restarts the effect below and
    // re-evaluates the loading-dialog check in the column.
    val loadingState by viewModel.loadingState.collectAsState()

    // Keyed on loadingState, so the block reruns only when the collected value changes. For
    // example, LOADING sets showLoading to true, and a later LOADED or ERROR sets it back to
    // false.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {
                showLoading = true
            }
            is LoadingState.LOADED -> {
                showLoading = false
            }
            is LoadingState.ERROR -> {
                showLoading = false
            }
            else -> {}
        }
    }

    // Fetch detail saat tax_history_id berubah
    LaunchedEffect(detailetbpkp.tax_history_id) {
        // The key is the record's id, so recompositions with the same record do not refetch, while
        // navigating to a different record fetches again. The id is converted to a string because
        // that is the type fetchEtbpkpDetail is called with.
        viewModel.fetchEtbpkpDetail(detailetbpkp.tax_history_id.toString())
    }

    // A Box stacks its children, so the scrolling column is drawn first and the bottom Download
    // card, declared later, is drawn over it.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The whole content column scrolls vertically with a remembered scroll state and is inset
        // by the platform system-bar padding; the bottom card is outside this column and does not
        // scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .platformSystemBarsPadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The loading dialog is composed only while the state is LOADING and disappears on the
            // recomposition after LOADED or ERROR arrives. Its lambda argument is empty, so
            // nothing runs from it.
            if (loadingState is LoadingState.LOADING) {
                LoadingDialog {}
            }
            // The picker shows the fixed list; dismissing it clears the flag, which removes the
            // dialog on the next recomposition.
            if (statePilihTbpkb) {
                PilihETBPKPDialog(
                    list = dummyETBPKP,
                    onDismiss = {
                        statePilihTbpkb = false
                    })
            }
            // White full-width header titled "E-TBPKP". The left icon pops the current screen off
            // the navigator, and the right-icon callback does nothing.
            HeaderView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                showEndIcon = false,
                textCenter = "E-TBPKP",
                startIcon = Res.drawable.ic_back_chevron_left,
                onStartClick = {
                    navigator.pop()
                },
                onEndClick = {},
            )
            // Card showing which E-TBPKP year this page is for. Its 16dp padding on all sides also
            // leaves the gap above the owner card, which has only horizontal padding.
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .noRippleClickable {
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Builds the label from the record's year: "2024" gives "E-TBPKP 2024", and a
                    // null year gives "E-TBPKP " with nothing after the space, because orEmpty
                    // turns null into an empty string.
                    Text(
                        text = "E-TBPKP ${detailetbpkp.tax_history_year.orEmpty()}",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextDarkGray,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_down),
                        contentDescription = ""
                    )
                }
            }

            // Owner card. It has only horizontal padding and relies on the year card's bottom
            // padding for spacing above it.
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.White)
            ) {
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
                    LineView(
                        Modifier.padding(vertical = 8.dp),
                        lineColor,
                        1.dp
                    )
                    // SpaceBetween pushes the label to the start edge and the value to the end
                    // edge; the same layout repeats for every label/value row below.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Nama",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null owner name is shown as "-", so the row never collapses to a label
                        // alone.
                        Text(
                            detailetbpkp.owner_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.End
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
                            "NIK",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null NIK likewise falls back to "-".
                        Text(
                            detailetbpkp.nik ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
            }

            // Vertical gap between the owner card and the vehicle card, which has no vertical
            // padding of its own.
            Spacer_16dp()
            // Vehicle card, laid out like the owner card with one label/value row per field.
            Card(
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.White)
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
                    LineView(
                        Modifier.padding(vertical = 8.dp),
                        lineColor,
                        1.dp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Plat Nomor (NRKB)",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null NRKB falls back to "-".
                        Text(
                            detailetbpkp.nrkb_no ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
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
                            "Nomor Rangka",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null chassis number falls back to "-".
                        Text(
                            detailetbpkp.vehicle_chassis_no ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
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
                            "Merek / Tipe",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // Brand and type are joined with " - ", and each part falls back to empty
                        // separately. For example, brand "A" and type "B" give "A - B", a null
                        // brand gives " - B", and both null give " - ".
                        Text(
                            "${detailetbpkp.vehicle_brand_name.orEmpty()} - ${detailetbpkp.vehicle_brand_type.orEmpty()}",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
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
                            "Model",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null model name falls back to "-".
                        Text(
                            detailetbpkp.vehicle_model_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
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
                            "Jatuh Tempo",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // Unlike the other rows, there is no "-" fallback here. When pkb_date_old
                        // is null, or toFormattedDate yields null, return@Row leaves the Row
                        // lambda before this Text is added, so the row shows only the "Jatuh
                        // Tempo" label.
                        Text(
                            detailetbpkp.pkb_date_old?.toFormattedDate() ?: return@Row,
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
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
                            "Warna Kendaraan",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C
                            )
                        )
                        // A null colour name falls back to "-".
                        Text(
                            detailetbpkp.vehicle_color_name ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.Black,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
            }
            Spacer_16dp()
            // Loads the image asynchronously from the fetched detail's URL, with an empty string
            // used until imageETBPKP has a value. Modifier order matters: clip rounds the outer
            // bounds, the 16dp padding is applied next, and the gray background fills only the
            // area inside that padding. align centres the image horizontally within the column.
            KamelImage(
                resource = asyncPainterResource(data = tbpkpDetail?.digital_tbpkp_img ?: ""),
                contentDescription = "etbpkpimage",
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .background(Color.Gray)
                )
            // Extra 150dp at the end of the scrolling column lets the content scroll clear of the
            // bottom card, which is drawn over the column.
            Spacer(modifier = Modifier.height(150.dp))

        }

        // Aligned to the bottom of the Box and drawn after the column, so it stays fixed over the
        // scrolling content. Its width comes from the inner column's fillMaxWidth.
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorWhite
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Color.White)
        ) {
            // platformNavigationBarsPadding keeps the button above the system navigation bar; it
            // is applied here because this card sits outside the system-bar padding of the
            // scrolling column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .platformNavigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each click launches a new coroutine on the main dispatcher in a fresh
                // CoroutineScope, not one tied to this composable, so the download is not
                // cancelled when the screen leaves composition.
                Button(
                    onClick = {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Reading the delegated state inside the coroutine gets the value at
                            // click time. If no detail or URL has arrived yet, the coroutine
                            // returns and nothing is downloaded.
                            val url = tbpkpDetail?.digital_tbpkp_img ?: return@launch
                            // Passes the same URL that the image above displays to the remembered
                            // downloader.
                            downloader.downloadPdf(url)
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
                    contentPadding = PaddingValues(16.dp),
                ) {
                    // Centred white label drawn on the primary-coloured button.
                    Text(
                        text = "Download",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorWhite
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

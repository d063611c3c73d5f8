/*
 * Voyager screen, also a BaseScreen, whose content is just EPengesahanContent; it takes no
 * arguments and holds no state.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.BuktiPengirimanView
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.dark600Color
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice

class EPengesahanScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        EPengesahanContent()
    }
}

/*
 * Renders the E-Pengesahan screen: a card for picking one of the user's vehicles and a card
 * listing the E-Pengesahan entries the view model holds. EPengesahanContent collects the view
 * model's vehicles, epengesahan and loadingState flows, asks for vehicles once on entry, and turns
 * loadingState changes into dialog flags. When at least one vehicle exists it hands both lists to
 * PengesahanContent. That composable reports a newly picked vehicle back through onClickVehicle,
 * which calls model.fetchEPengesahan, and reports a tapped entry through onClickPengesahan, which
 * opens DetailPengesahanScreen. When the vehicle list is null or empty, EmptyPengesahanContent is
 * drawn instead.
 */
/**
 * Screen-level composable that owns the dialog flags and navigation, and picks which body to draw.
 * It needs a Voyager Navigator in the composition, because LocalNavigator.currentOrThrow throws
 * when none is provided.
 */
@Composable
fun EPengesahanContent(
    model: EPengesahanViewModel = koinViewModel()
) {
    // Both flows are read as Compose state, so each new emission recomposes the body below. A null
    // vehicles value is treated the same as an empty list when choosing the body.
    val epengesahan by model.epengesahan.collectAsState()
    val vehicles by model.vehicles.collectAsState()

    var isLoading by remember { mutableStateOf(false) }
    var username by remember { mutableStateOf("") }
    var option by remember { mutableStateOf("Option 1") }
    var showBuktiPengiriman by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    val loadingState by model.loadingState.collectAsState()
    // The navigator is captured once here and used by the header's back action, the verify dialog
    // and the detail navigation.
    val navigator = LocalNavigator.currentOrThrow

    // Keyed on Unit, so fetchVehicle runs once each time this composable enters the composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.fetchVehicle()
    }
    // Keyed on loadingState, so this block restarts whenever the collected value changes by
    // equals. It only sets flags; the dialogs themselves are drawn further down from those flags.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADING -> {

            }

            is LoadingState.LOADED -> {
                isLoading = false
                epengesahan?.let {
                    println("dataPengesahan")
                    println(it)
                }
            }

            is LoadingState.ERROR -> {
                isLoading = false
                showMessageError = true
            }

            is LoadingState.UNAUTHORIZED -> {
                isLoading = false
                showMessageNotVerified = true
            }
            else -> {}
        }
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // The loading dialog follows loadingState directly rather than a local flag, so it
        // disappears as soon as the state leaves LOADING.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog {

            }
        }
        if (showBuktiPengiriman) {
            BuktiPengirimanView(
                onDismiss = { showBuktiPengiriman = false }
            )
        }
        // The error dialog is drawn only when showMessageError is true, loadingState is still
        // ERROR and errorMessage is non-null. With a null message nothing is drawn, and the flag
        // stays true. Its button calls model.clearState() before hiding the dialog.
        if (showMessageError) {
            if (loadingState is LoadingState.ERROR) {
                (loadingState as LoadingState.ERROR).errorMessage?.let {
                    MessageDialogOneButton(
                        "Gagal",
                        it,
                        true,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = { model.clearState(); showMessageError = false }
                    )
                }
            }
        }
        // The main button pushes VerifyAccountScreen and then hides the dialog. linkAction only
        // clears the flag and stays on this screen.
        if (showMessageNotVerified) {
            MessageDialogOneButton(
                "Ups, Akun Anda belum terverifikasi",
                "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
                buttonText = "Verifikasi Sekarang",
                image = Res.drawable.ic_notice,
                onConfirm = {
                    navigator.push(VerifyAccountScreen())
                    showMessageNotVerified = false
                },
                onDismiss = {
                    showMessageNotVerified = false
                }
            )
        }
        // The filter icon is turned off, and its callback does nothing. Back pops this screen off
        // the Voyager stack.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            showEndIcon = false,
            textCenter = "E-Pengesahan",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = {  })
        // Three cases: a null list and an empty list both draw the placeholder body. A non-empty
        // list draws PengesahanContent, with a null epengesahan replaced by an empty list so the
        // card shows its "Tidak ada" text.
        vehicles?.let {
            if (it.isEmpty()) {
                EmptyPengesahanContent()
            } else {
                // The first lambda forwards a newly picked vehicle to the view model. The second
                // handles a tapped E-Pengesahan row.
                PengesahanContent(it, epengesahan ?: emptyList(), { vehicle ->
                    model.fetchEPengesahan(vehicle)
                }, { ePengesahan->
                    val data = Json.encodeToString(
                        EPengesahan.serializer(),
                        ePengesahan
                    )
                    navigator.push(DetailPengesahanScreen(data))
                })
            }
        } ?: run {
            EmptyPengesahanContent()
        }

    }
}

/**
 * Draws the vehicle picker card and the E-Pengesahan list card. It holds only local UI state (the
 * expanded flag and the selected vehicle) and reports user choices upward through the two
 * callbacks. It never fetches anything itself.
 */
@Composable
fun PengesahanContent(
    vehicles: List<Vehicle>,
    list: List<EPengesahan>,
    onClickVehicle: (Vehicle) -> Unit,
    onClickPengesahan: (EPengesahan) -> Unit
) {
    // Toggled by tapping anywhere on the first card. It is also reset to false after a pick so the
    // list folds away.
    var expanded by remember { mutableStateOf(false) }
    // The initial value is read only on first composition because remember has no key. If the
    // vehicles list changes later, the selection is not reset to its new first element. The caller
    // only passes non-empty lists, so this starts non-null. No onClickVehicle call is made for
    // this initial vehicle; the list card shows whatever epengesahan the caller passes until
    // another vehicle is picked.
    var selectedVehicle by remember { mutableStateOf(vehicles.firstOrNull()) }
    Column {
        // The whole card acts as the dropdown toggle through noRippleClickable, so a tap flips
        // expanded without a ripple effect.
        Card(
            modifier = Modifier.padding(16.dp).background(color = Color.White)
                .noRippleClickable {
                    expanded = !expanded
                },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        text = "Kendaraan Anda",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer_16dp()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // Both fields go through the safe call on selectedVehicle, so they are
                            // inserted as they come from it.
                            Text(
                                text = "${selectedVehicle?.vehicle_brand_name} - ${selectedVehicle?.vehicle_brand_type}",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.DarkGray,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                            // A null plate number shows as "-" rather than the text "null".
                            Text(
                                text = "${selectedVehicle?.nrkb_no ?: "-"}",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = Color.DarkGray,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        Icon(
                            painter = painterResource(Res.drawable.ic_arrow_down),
                            contentDescription = ""
                        )
                    }
                    // The other vehicles are listed only while expanded is true, and
                    // AnimatedVisibility animates them in and out.
                    AnimatedVisibility(
                        visible = expanded,
                    ) {
                        Column(modifier = Modifier.padding(top = 12.dp)) {
                            HorizontalDivider()
                            Spacer_8dp()
                            // The current selection is removed by equality, so only the other
                            // vehicles are offered. Example: with vehicles A, B, C and A selected,
                            // the list shows B and C. After picking C it shows A and B. Any entry
                            // equal to the selection is also hidden.
                            vehicles.filter { it != selectedVehicle }
                                .forEach { vehicle ->
                                    Column(modifier = Modifier.fillMaxWidth()
                                        .noRippleClickable {
                                            // The order is: update the local selection, notify the
                                            // caller so it can fetch that vehicle's entries, then
                                            // collapse the list.
                                            selectedVehicle = vehicle
                                            onClickVehicle(vehicle)
                                            expanded = false
                                        }
                                        .padding(vertical = 8.dp)
                                        ) {
                                        Text(
                                            text = "${vehicle.vehicle_brand_name} - ${vehicle.vehicle_brand_type}",
                                            style = MaterialTheme.typography.labelLarge.copy(
                                                color = Color.DarkGray,
                                                fontWeight = FontWeight.SemiBold
                                            )
                                        )
                                        Text(
                                            text = "${vehicle.nrkb_no ?: "-"}",
                                            style = MaterialTheme.typography.labelMedium.copy(
                                                color = Color.DarkGray,
                                                fontWeight = FontWeight.Normal
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }
            }
        )
        // The second card lists the entries for the selected vehicle, as given by the caller's
        // list parameter.
        Card(
            modifier = Modifier.padding(16.dp).background(color = Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        text = "E-Pengesahan",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = dark600Color,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    LineView(
                        modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp
                    )
                    // An empty list shows a single "Tidak ada E-Pengesahan" line instead of rows.
                    if (list.isNotEmpty()) {
                        // Each entry gets a full-width clickable row followed by a divider, so the
                        // last row also ends with a divider.
                        list.forEach { pengesahan ->
                            Row(modifier = Modifier.fillMaxWidth().noRippleClickable { onClickPengesahan(pengesahan) }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "E-Pengesahan ${pengesahan.tax_history_year ?: "-"}",
                                    style = MaterialTheme.typography.labelLarge.copy(
                                        color = dark600Color,
                                        fontWeight = FontWeight.Medium
                                    )
                                )
                                Icon(painter = painterResource(Res.drawable.ic_arrow_forward), contentDescription = "", modifier = Modifier.padding(8.dp).size(10.dp))
                            }
                            LineView(
                                modifier = Modifier.padding(vertical = 8.dp),
                                color = lineColor,
                                height = 1.dp
                            )
                        }
                    } else {
                        // This uses a bare TextStyle with only a font size, so it does not take
                        // the typography or colors used elsewhere in the card.
                        Text(
                            text = "Tidak ada E-Pengesahan",
                            style = TextStyle(
                                fontSize = 14.sp
                            )
                        )
                    }
                }
            }
        )
    }
}

/**
 * Placeholder body drawn when there are no vehicles. Its layout matches PengesahanContent, but it
 * has no state, no click handling and no data input.
 */
@Composable
fun EmptyPengesahanContent() {
    Column {
        Card(
            modifier = Modifier.padding(16.dp).background(color = Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        text = "Kendaraan Anda",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.Black,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer_16dp()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // The vehicle name and subtitle here are fixed literals and do not
                            // depend on any data passed in.
                            Text(
                                text = "Nissan Terra - 1.6 CC",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.DarkGray,
                                    fontWeight = FontWeight.SemiBold
                                )
                            )
                            Text(
                                text = "Tersedia 14 Ekspedisi",
                                style = MaterialTheme.typography.labelMedium.copy(
                                    color = Color.DarkGray,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                        Icon(
                            painter = painterResource(Res.drawable.ic_arrow_down),
                            contentDescription = ""
                        )
                    }
                }
            }
        )
        // This card has horizontal padding only, unlike the 16.dp on all sides in
        // PengesahanContent, so the gap above it comes only from the first card's bottom padding.
        Card(
            modifier = Modifier.padding(horizontal = 16.dp).background(color = Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                ) {
                    Text(
                        text = "E-Pengesahan",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = dark600Color,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    LineView(
                        modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp
                    )
                    Text(
                        text = "Tidak ada E-Pengesahan",
                        style = TextStyle(
                            fontSize = 14.sp
                        )
                    )
                }
            }
        )
    }
}

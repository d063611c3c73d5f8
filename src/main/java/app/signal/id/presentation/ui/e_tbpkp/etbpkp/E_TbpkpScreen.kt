/*
 * Voyager screen whose content is the E_TbpkpContent composable and nothing more.
 */
package app.signal.id.presentation.ui.e_tbpkp.etbpkp

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.signal.id.data.state.LoadingState
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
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
import app.signal.id.presentation.ui.e_tbpkp.riwayat_etbpkp.DetailEtbpkpScreen
import app.signal.id.presentation.ui.e_tbpkp.viewModel.ETbpkpViewModel
import app.signal.id.presentation.ui.register.third.VerifyAccountScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.FileDownloader
import app.signal.id.shared.platformSystemBarsPadding
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_arrow_down
import signal.composeapp.generated.resources.ic_arrow_forward
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_info
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice

class E_TbpkpScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        E_TbpkpContent()
    }
}

/*
 * Builds the E-TBPKP screen: it loads the user's vehicles once, then renders either an empty-state
 * guide or a vehicle picker above a list of E-TBPKP entries for the chosen vehicle. Vehicles and
 * entries arrive as StateFlows from ETbpkpViewModel, and choosing a vehicle calls fetchEtbpkp,
 * which is expected to refill the entry flow. A LaunchedEffect keyed on the view model's loading
 * state sets local dialog flags, and each dialog's own callbacks clear them again. Tapping an
 * entry serializes it to JSON and pushes DetailEtbpkpScreen with that string, so the detail screen
 * receives a copy of the data, not a shared reference.
 */
/**
 * Screen root that ties the view model flows to the stateless Riwayat_ETbpkpContent and
 * Empty_E_TbpkpContent composables; the view model comes from Koin by default, so a caller or
 * preview can pass its own instance instead.
 */
@Composable
fun E_TbpkpContent(
    model: ETbpkpViewModel = koinViewModel()
) {
    // Nullable entry list for the currently fetched vehicle; a null value is passed on below as an
    // empty list.
    val dataEtbpkp by model.etbpkp.collectAsState()
    // Nullable vehicle list; null and empty both lead to the empty-state cards further down.
    val vehicles by model.vehicles.collectAsState()
    var isLoading by remember { mutableStateOf(false) }
    var text by remember { mutableStateOf("") }

    var selectedOption by remember { mutableStateOf("Option 1") }
    var showBottomDialog by remember { mutableStateOf(false) }
    var showMessageNotVerified by remember { mutableStateOf(false) }
    var showMessageError by remember { mutableStateOf(false) }
    val loadingState by model.loadingState.collectAsState()
    // currentOrThrow throws when no Voyager Navigator is present, so this composable must run
    // inside a Navigator.
    val navigator = LocalNavigator.currentOrThrow
    val downloader = remember { FileDownloader() }

    // Keyed on Unit, so fetchVehicle runs once when this composable enters composition and not
    // again on recomposition.
    LaunchedEffect(Unit) {
        model.fetchVehicle()
    }

    // Relaunches each time loadingState changes to a new value; it only raises the dialog flags,
    // and hiding them is left to the dialog callbacks.
    LaunchedEffect(loadingState) {
        when (loadingState) {
            is LoadingState.LOADED -> {
                isLoading = false
                // On LOADED, any fetched entries are written to standard output.
                dataEtbpkp?.let {
                    println("dataEtbpkp")
                    println(it)
                }
            }
            is LoadingState.ERROR -> {
                // Raising this flag alone does not show the dialog: the block below also needs the
                // state to still be ERROR with a non-null message.
                isLoading = false
                showMessageError = true
            }
            is LoadingState.UNAUTHORIZED -> {
                // UNAUTHORIZED opens the verification prompt, which offers navigation to
                // VerifyAccountScreen.
                isLoading = false
                showMessageNotVerified = true
            }
            else -> {}
        }
    }

    // Everything, including the header, sits in one vertically scrolling column, so the header
    // scrolls away with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The loading dialog follows loadingState directly, not a local flag, and its empty
        // onDismiss leaves it up until the state moves on from LOADING.
        if (loadingState is LoadingState.LOADING) {
            LoadingDialog(onDismiss = {

            })
        }

        // The proof-of-delivery sheet is shown only while showBottomDialog is true, and its
        // onDismiss is the only place that clears the flag.
        if (showBottomDialog) {
            BuktiPengirimanView(
                onDismiss = {
                    showBottomDialog = false
                }
            )
        }

        // Both checks are needed: if the state has already left ERROR, or errorMessage is null,
        // nothing is drawn even though the flag may still be true.
        if (showMessageError) {
            // The explicit cast is required because loadingState is a delegated property, which
            // Kotlin cannot smart-cast.
            if (loadingState is LoadingState.ERROR) {
                (loadingState as LoadingState.ERROR).errorMessage?.let {
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = it,
                        showImage = true,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = {
                            model.clearState()
                            showMessageError = false
                        }
                    )
                }
            }
        }

        if (showMessageNotVerified) {
            // Confirming pushes the verification screen and then clears the flag, so the dialog is
            // gone when the user comes back; dismissing only clears the flag.
            MessageDialogOneButton(
                title = "Ups, Akun Anda belum terverifikasi",
                description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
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

        // The left icon pops the navigator, so back returns to whichever screen pushed this one;
        // the right-icon callback and notifications are off.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "E-TBPKP",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
            },
            onEndClick = {

            }
        )

        // Three cases: null gives the empty cards, an empty list also gives the empty cards, and
        // only a non-empty list shows the picker and entries.
        if (vehicles != null) {
            if (vehicles?.isEmpty() == true) {
                Empty_E_TbpkpContent()
            } else {
                // The !! holds because this branch runs only after the null check above; a null
                // entry list is turned into emptyList() so the child always gets a list.
                Riwayat_ETbpkpContent(
                    vehicles = vehicles!!,
                    list = dataEtbpkp ?: emptyList(),
                    onClickVehicle = {
                        model.fetchEtbpkp(it.vehicle_id ?: 0)
                    },
                    onClickEtbpkp = {
                        val json = Json.encodeToString(it)
                        navigator.push(DetailEtbpkpScreen(detailetbpkp = json))
                    }
                )
            }
        } else {
            Empty_E_TbpkpContent()
        }

    }
}

/**
 * Stateless in its data: the parent owns the vehicles and entries, and this composable keeps only
 * the dropdown state and the chosen vehicle, passing choices upward through the two callbacks.
 */
@Composable
fun Riwayat_ETbpkpContent(
    vehicles: List<Vehicle>,
    list: List<ETBPKP>,
    onClickVehicle: (Vehicle) -> Unit,
    onClickEtbpkp: (ETBPKP) -> Unit
) {
    // Opens or closes the list of other vehicles; tapping anywhere on the first card flips it.
    var expanded by remember { mutableStateOf(false) }
    // remember has no key, so the first vehicle is taken only once; if the parent later passes a
    // new list, the chosen vehicle keeps its old value until the user picks again. An empty list
    // leaves it null, and the labels below then show "null - null" and "-".
    var selectedVehicle by remember { mutableStateOf(vehicles.firstOrNull()) }


    // The whole card is the click target for the toggle, not just the arrow icon, and
    // noRippleClickable gives no ripple feedback.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White).noRippleClickable {
                expanded = !expanded
            },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "Kendaraan Anda",
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )

            Spacer_16dp()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column() {
                    // String templates render a missing brand name or type as the literal text
                    // "null"; only the plate number gets a "-" fallback.
                    Text(
                        text = "${selectedVehicle?.vehicle_brand_name} - ${selectedVehicle?.vehicle_brand_type}",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color.DarkGray,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Text(
                        text = selectedVehicle?.nrkb_no ?: "-",
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = Color.DarkGray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
                Icon(
                    painterResource(Res.drawable.ic_arrow_down), ""
                )
            }
            // The other vehicles are composed only while expanded is true, with an animated entry
            // and exit.
            AnimatedVisibility(visible = expanded) {
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    HorizontalDivider()
                    Spacer_8dp()
                    // The filter uses equality, so the current choice is left out; any other list
                    // item equal to it would be hidden as well. With vehicles A, B and C and B
                    // chosen, the menu shows A and C.
                    vehicles.filter { it != selectedVehicle }
                        .forEach { vehicle ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .noRippleClickable {
                                        // Order matters: the local choice is updated before the
                                        // parent fetches, and the menu then closes. The tap also
                                        // reaches the card's own toggle, so the final expanded
                                        // value depends on which handler runs last.
                                        selectedVehicle = vehicle
                                        onClickVehicle(vehicle)
                                        expanded = false
                                    }
                                    .padding(vertical = 8.dp)
                            ) {
                                Text(
                                    text = "${vehicle?.vehicle_brand_name} - ${vehicle?.vehicle_brand_type}",
                                    style = MaterialTheme.typography.labelLarge.copy(
                                        color = Color.DarkGray,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                )
                                Text(
                                    text = vehicle?.nrkb_no ?: "-",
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

    // Second card: lists the entries for the chosen vehicle, or a placeholder when there are none.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "E-TBPKP",
                style = MaterialTheme.typography.labelLarge.copy(
                    color = dark600Color,
                    fontWeight = FontWeight.Medium
                )
            )

            LineView(
                modifier = Modifier.padding(vertical = 8.dp),
                color = lineColor,
                height = 1.dp
            )

            // Each entry becomes a tappable row followed by a divider, so the last row also has a
            // divider below it.
            if (list.isNotEmpty()) {
                list.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth().noRippleClickable {
                            // The tapped ETBPKP goes up unchanged; the parent serializes it for
                            // navigation.
                            onClickEtbpkp(it)
                        },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A missing tax_history_year shows as "-", giving "E-TBPKP -".
                        Text(
                            text = "E-TBPKP ${it.tax_history_year ?: "-"}",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = dark600Color,
                                fontWeight = FontWeight.Medium
                            )
                        )
                        Icon(
                            painterResource(Res.drawable.ic_arrow_forward), "",
                            modifier = Modifier.padding(8.dp).size(10.dp)
                        )
                    }

                    LineView(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = lineColor,
                        height = 1.dp
                    )
                }
            } else {
                // Shown both when the vehicle really has no entries and when the parent's entry
                // flow is still null.
                Text(
                    text = "Tidak ada E-TBPKP",
                    style = TextStyle(
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}

/**
 * Static empty state with no inputs: a notification card and a card explaining how to get a tax
 * collection receipt; its controls are drawn but do nothing when used.
 */
@Composable
fun Empty_E_TbpkpContent() {

    // The Switch below is fixed to checked and ignores changes, so the card always shows the same
    // state.
    Card(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "Nyalakan notifikasi tentang penerimaan bukti pemungutan pajak",
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer_16dp()
            Text(
                text = "Aktifkan notifikasi agar kamu bisa mendapatkan pengingat saat bukti pemungutan pajak diterbitkan",
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer_8dp()
            Switch(
                checked = true, onCheckedChange = {}
            )
        }
    }

    // Only horizontal padding here, so the gap from the first card comes entirely from that card's
    // 16dp padding on all sides.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Anda belum punya bukti pemungutan pajak",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The weighted Spacer takes the remaining row width and pushes the info button to
                // the right edge; a long title can leave it little room.
                Spacer(modifier = Modifier.weight(1f))
                // The info button has an empty onClick, so tapping it does nothing.
                IconButton(
                    onClick = {}
                ) {
                    Icon(
                        painterResource(Res.drawable.ic_info),
                        contentDescription = "",
                        tint = Color.Black,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            Spacer_8dp()
            Text(
                text = "Datang ke Samsat sesuai wilayah kepemilikan plat nomor kendaraan anda, dan lakukan pembayaran pajak kendaraan untuk mendapatkan bukti pemungutan pajak",
                style = MaterialTheme.typography.labelMedium.copy(
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}

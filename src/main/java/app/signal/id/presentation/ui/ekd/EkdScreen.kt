/*
 * Screen with no arguments or state that hands all rendering to EkdMainContent.
 */
package app.signal.id.presentation.ui.ekd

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import com.telrerix.app.data.model.response.ekd.EKD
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

class EkdScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        EkdMainContent()
    }
}

/*
 * Shows the E-KD screen: the user picks one of their vehicles, sees the E-KD entries by year for
 * it, and opens an entry's detail. EkdMainContent reads the view model's vehicles, ekd and
 * loadingState flows. It starts the vehicle fetch, turns loading-state changes into dialog flags,
 * and then chooses between the empty placeholder and EkdContent. EkdContent keeps its own
 * selected-vehicle and expanded state and sends choices back through callbacks: a vehicle tap
 * makes the model fetch that vehicle's E-KD list, and an entry tap serializes the entry for
 * navigation. Which dialogs show depends on both the current loadingState and the local flags, so
 * the dialogs and the model have to agree on when state is cleared.
 */
/**
 * Screen root that connects EkdViewModel (supplied by Koin unless a model is passed in) to the
 * stateless content composables. All dialog visibility lives in remember state here, so it is lost
 * when this composable leaves the composition.
 */
@Composable
fun EkdMainContent(
    model: EkdViewModel = koinViewModel()
) {
    // Null until the model publishes an E-KD list. It is passed down as an empty list in that
    // case, so EkdContent never receives null.
    val ekd by model.ekd.collectAsState()
    val list by model.vehicles.collectAsState()
    var isLoading by remember { mutableStateOf(false) }
    var selectedText by remember { mutableStateOf("") }
    var selectedOption by remember { mutableStateOf("Option 1") }
    var showNotVerified by remember { mutableStateOf(false) }
    var openDialogError by remember { mutableStateOf(false) }
    var showBukti by remember { mutableStateOf(false) }
    // currentOrThrow fails if this composable is not hosted inside a Voyager Navigator, so the
    // screen must always be shown through one.
    val navigator = LocalNavigator.currentOrThrow
    val loadingState by model.loadingState.collectAsState()

    // Keyed on Unit, this runs once each time the composable enters composition, not on
    // recomposition, so the vehicle list is requested once per visit.
    LaunchedEffect(Unit) {
        model.fetchVehicle()
    }

    // Keyed on loadingState, this reruns on every state change. It turns a terminal state into a
    // local flag: ERROR raises the error dialog and UNAUTHORIZED raises the verification prompt.
    // Other states change nothing.
    LaunchedEffect(loadingState){
        when (loadingState) {
            is LoadingState.LOADING -> {

            }
            is LoadingState.LOADED -> {
                isLoading = false
                ekd?.let {
                    println("dataEKD")
                    println(it)
                }
            }
            is LoadingState.ERROR -> {
                isLoading = false
                openDialogError = true
            }
            // Matched by value without `is`, so UNAUTHORIZED is compared as a single object here,
            // while the other branches test by type.
            LoadingState.UNAUTHORIZED -> {
                isLoading = false
                showNotVerified = true
            }
            else -> {}
        }
    }

    // The whole screen scrolls as one column, so the vehicle card and the E-KD list move together
    // rather than scrolling separately.
    Column(
        modifier = Modifier.fillMaxSize()
            .platformSystemBarsPadding()
            .verticalScroll(state = rememberScrollState())

    ) {
        // The spinner follows loadingState directly, not a local flag, so it disappears as soon as
        // the model leaves LOADING.
        if (loadingState is LoadingState.LOADING)
            LoadingDialog { }
        // The delivery-proof sheet closes itself through onDismiss by clearing the flag.
        if (showBukti) {
            BuktiPengirimanView(
                onDismiss = { showBukti = false }
            )
        }
        // The error dialog needs three things at once: the local flag is set, the state is still
        // ERROR, and errorMessage is non-null. If the message is null, nothing is drawn even
        // though the flag stays true. Confirming calls clearState before lowering the flag, so the
        // ERROR state does not stay behind for the next visit.
        if (openDialogError) {
            if (loadingState is LoadingState.ERROR){
                (loadingState as LoadingState.ERROR).errorMessage?.let { message ->
                    MessageDialogOneButton(
                        title = "Gagal",
                        description = message,
                        showImage = true,
                        image = Res.drawable.ic_message_error_pajak,
                        onConfirm = {
                            model.clearState()
                            openDialogError = false
                        },
                    )
                }
            }

        }
        // The verification prompt has two exits. Confirming pushes VerifyAccountScreen on top of
        // this screen and then hides the prompt. Cancelling only hides it and leaves the user on
        // this screen.
        if (showNotVerified) {
            MessageDialogOneButton(
                title = "Ups, Akun Anda belum terverifikasi",
                description = "Lengkapi profil Anda dan lakukan verifikasi untuk bisa bertransaksi",
                buttonText = "Verifikasi Sekarang",
                image = Res.drawable.ic_notice,
                onConfirm = {
                    navigator.push(VerifyAccountScreen())
                    showNotVerified = false
                },
                onDismiss = { showNotVerified = false }
            )
        }
        // The left header button pops this screen. The right callback is empty, so tapping it does
        // nothing.
        HeaderView(
            modifier = Modifier.fillMaxWidth().background(Color.White),
            showEndIcon = false,
            textCenter = "E-KD",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = { navigator.pop() },
            onEndClick = { },
        )
        // A null list (not loaded yet) and an empty list (no vehicles) both show the static
        // placeholder. Only a list with at least one vehicle shows the selector.
        if (list.isNullOrEmpty()) {
            EmptyEkdContent()
        } else {
            // The E-KD list shown is whatever the model currently holds. It changes only when
            // onClickVehicle asks the model to fetch for a newly chosen vehicle.
            EkdContent(
                vehicles = list?: emptyList(),
                list = ekd ?: emptyList(),
                onClickVehicle = {
                    model.fetchEKD(it)
                },
                onCLickEkd = {
                    val ekd = Json.encodeToString(EKD.serializer(), it)
                    navigator.push(EkdDetailScreen(ekd))
                }
            )
        }

    }
}

/**
 * Stateless about data: it only shows the vehicles and entries it is given and reports taps
 * through the two callbacks. The only state it keeps is which vehicle is selected and whether the
 * picker is open.
 */
@Composable
fun EkdContent(
    vehicles: List<Vehicle>,
    list: List<EKD>,
    onClickVehicle: (Vehicle) -> Unit,
    onCLickEkd: (EKD) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // Set from the first vehicle only when this composable is first composed. Because remember has
    // no key, later changes to vehicles do not reset the selection.
    var selectedVehicle by remember { mutableStateOf(vehicles.firstOrNull()) }
    Column {
        // Tapping anywhere on the vehicle card opens or closes the picker, without the ripple
        // effect.
        Card(
            modifier = Modifier.padding(16.dp)
                .background(Color.White)
                .noRippleClickable { expanded = !expanded },
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = "Kendaraan Anda",
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                )
                Spacer_16dp()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column {
                        Text(
                            text = "${selectedVehicle?.vehicle_brand_name} - ${selectedVehicle?.vehicle_brand_type}",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = Color.DarkGray,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                        Text(
                            text = selectedVehicle?.nrkb_no ?: "-",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = Color.DarkGray,
                                fontWeight = FontWeight.Normal,
                            ),
                        )
                    }
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_down),
                        ""
                    )
                }

                // The picker's open/close is animated. Its content is only composed while expanded
                // is true.
                AnimatedVisibility(visible = expanded) {
                    Column(
                        modifier = Modifier.padding(top = 12.dp)
                    ) {
                        HorizontalDivider()
                        Spacer_8dp()
                        // Only vehicles not equal to the current selection are listed. For
                        // example, with vehicles A, B and C and B selected, the picker shows A and
                        // C. If the selection is the only vehicle, the picker opens empty apart
                        // from the divider.
                        vehicles.filter { it != selectedVehicle }.forEach { vehicle ->
                            Column(
                                modifier = Modifier.fillMaxWidth()
                                    .noRippleClickable {
                                        // The order matters: the selection is updated first so the
                                        // card header changes right away, then the model is asked
                                        // for this vehicle's E-KD list, then the picker closes.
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
                                        fontWeight = FontWeight.SemiBold,
                                    ),
                                )
                                Text(
                                    text = vehicle.nrkb_no ?: "-",
                                    style = MaterialTheme.typography.labelMedium.copy(
                                        color = Color.DarkGray,
                                        fontWeight = FontWeight.Normal,
                                    ),
                                )
                            }
                        }

                    }
                }
            }
        }
        Card(
            modifier = Modifier.padding(16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = "E-KD",
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = dark600Color,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                LineView(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = lineColor,
                    height = 1.dp
                )
                // Each entry is one tappable row labelled by its tax year, or "-" when the year is
                // null. A divider follows every row, including the last one.
                if (list.isNotEmpty()) {
                    list.forEach { ekd ->
                        Row(
                            modifier = Modifier.fillMaxWidth().noRippleClickable {
                                onCLickEkd(ekd)
                            },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "E-KD ${ekd.tax_history_year ?: "-"}",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = dark600Color,
                                    fontWeight = FontWeight.Medium,
                                ),
                            )
                            Icon(
                                painter = painterResource(Res.drawable.ic_arrow_forward),
                                contentDescription = "",
                                modifier = Modifier.padding(8.dp).size(10.dp)
                            )
                        }
                        LineView(
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = lineColor,
                            height = 1.dp
                        )
                    }

                } else Text(
                    text = "Tidak ada E-KD",
                    style = TextStyle(fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * A static placeholder that copies the two-card layout of EkdContent. It takes no input and does
 * nothing when tapped, and its arrow icon is only decoration.
 */
@Composable
fun EmptyEkdContent() {
    Column {
        Card(
            modifier = Modifier.padding(16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = "Kendaraan Anda",
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                )
                Spacer_16dp()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = "-",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = dark600Color,
                            fontWeight = FontWeight.Medium,
                        ),
                        textAlign = TextAlign.Center
                    )
                    Icon(
                        painter = painterResource(Res.drawable.ic_arrow_down),
                        ""
                    )
                }

            }

        }

        // This card has only horizontal padding, unlike the vehicle card above it. The gap between
        // the two cards therefore comes from the first card's 16dp bottom padding alone.
        Card(
            modifier = Modifier.padding(horizontal = 16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = colorWhite),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Draws an empty text line, which adds a blank line of the same style above the
                // no-vehicle message.
                Text(
                    text = "", textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp
                    )
                )
                Text(
                    text = "Tidak ada data kendaraan", textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}

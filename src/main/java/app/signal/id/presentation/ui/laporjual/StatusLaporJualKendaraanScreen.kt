/*
 * Voyager screen that renders StatusLaporJualKendaraanContent and holds no state or arguments of
 * its own.
 */
package app.signal.id.presentation.ui.laporjual

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.laporjual.GetReportSelling
import app.signal.id.helper.convertDateTime
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.LoadingDialog
import app.signal.id.presentation.component.MessageDialog
import app.signal.id.presentation.component.MessageDialogOneButton
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorTextPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.gagalColor
import app.signal.id.presentation.theme.gradientBackgroundDetailVehicleColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.processColor
import app.signal.id.presentation.theme.successColor
import app.signal.id.presentation.ui.login.LoginScreen
import app.signal.id.presentation.ui.register.first.RegisterScreen
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_8dp
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_message_error_pajak
import signal.composeapp.generated.resources.ic_notice
import signal.composeapp.generated.resources.ic_pajak_no_login
import signal.composeapp.generated.resources.ic_riwayat_doc

class StatusLaporJualKendaraanScreen: Screen {

    @Composable
    override fun Content() {
        StatusLaporJualKendaraanContent()
    }

}

/*
 * Shows the vehicle-sale report status page: a header, an intro card whose button opens the report
 * form, and a history list of the user's sale reports. StatusLaporJualKendaraanContent asks the
 * view model for the reports once, then collects its dataReport and loadingState flows. The
 * loading state drives a loading dialog and an error dialog. The report list goes to
 * ReportHistoryCard, which turns each GetReportSelling into display strings and a status colour
 * and draws one ReportCard per entry. Navigation goes through Voyager's LocalNavigator, so the
 * content must be composed inside a Navigator.
 */
/**
 * The view model defaults to a Koin-resolved LaporJualViewModel, and a caller may pass its own
 * instance. The dialog flags live in remember slots, so they reset whenever this composable leaves
 * composition.
 */
@Composable
fun StatusLaporJualKendaraanContent(
    model:LaporJualViewModel = koinViewModel()
){
    var statusVerifyUser by remember { mutableStateOf(false) }
    var showLoginRequiredDialog by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    var showLoginPromptDialog by remember { mutableStateOf(false) }
    // collectAsState turns each flow into Compose state, so every new emission recomposes this
    // function. dataReport can be null and is defaulted further down.
    val dataReport by model.dataReport.collectAsState()
    val loadingState by model.loadingState.collectAsState()
    // currentOrThrow throws when this content is composed outside a Voyager Navigator.
    val navigator = LocalNavigator.currentOrThrow

    // Keep the loading flag and error dialog in sync with the view model state
    when (val state = loadingState) {
        is LoadingState.LOADING -> isLoading = true
        is LoadingState.LOADED -> isLoading = false
        is LoadingState.ERROR -> {
            isLoading = false
            // This branch runs on every recomposition while the state is ERROR, so the flag is set
            // back to true each time. The dialog stays closed only once clearState moves
            // loadingState out of ERROR.
            showErrorDialog = true
        }
        else -> {}
    }
    // Keyed on Unit, so the fetch runs once each time the content enters composition and never on
    // a plain recomposition.
    LaunchedEffect(Unit) {
        model.getReportSelling()
    }
    // Each button clears the flag and then pushes a screen, one RegisterScreen and the other
    // LoginScreen. Dismissing only clears the flag.
    if (showLoginRequiredDialog) {
        MessageDialog(
            title = "Ups, Anda belum Masuk ",
            description = "Masuk terlebih dahulu agar bisa transaksi.",
            firstButtonText = "Masuk",
            secondButtonText = "Daftar Akun",
            onSecondClick = {
                showLoginRequiredDialog = false
                navigator.push(LoginScreen())
            },
            onFirstClick = {
                showLoginRequiredDialog = false
                navigator.push(RegisterScreen())
            },
            onDismiss = {
                showLoginRequiredDialog = false
            },
            image = Res.drawable.ic_notice,
        )
    }
    if (showErrorDialog) {
        // The flag can outlive the ERROR state, so the state is checked again here. loadingState
        // is a delegated local, which Kotlin cannot smart-cast, so it needs the explicit cast.
        if (loadingState is LoadingState.ERROR) {
            val errorMessage = (loadingState as LoadingState.ERROR).errorMessage
            // When the error carries a null message, no dialog is drawn even though
            // showErrorDialog stays true.
            errorMessage?.let {
                // Confirming hides the dialog and calls clearState, which is what stops the when
                // block above from raising the flag again.
                MessageDialogOneButton(
                    title = "Gagal",
                    description = errorMessage,
                    true,
                    image = Res.drawable.ic_message_error_pajak,
                    onConfirm = {
                        showErrorDialog = false
                        model.clearState()

                    }
                )
            }
        }
    }

    // Confirming hides the prompt, resets the model state and opens LoginScreen. Dismissing only
    // hides the prompt.
    if (showLoginPromptDialog) {
        MessageDialogOneButton(
            title = "Ups, Anda Belum Masuk Akun",
            description = "Yuk, masuk untuk menikmati semua fitur dan pengalaman terbaik dari aplikasi ini!",
            true,
            buttonText = "Masuk",
            image = Res.drawable.ic_message_error_pajak,
            onConfirm = {
                showLoginPromptDialog = false
                model.clearState()
                navigator.push(LoginScreen())
            },
            onDismiss = {
                showLoginPromptDialog = false
            }
        )
    }
    // The whole page scrolls as one Column, so the history list is not lazy. Every report row is
    // composed at once, however long the list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Driven directly by loadingState rather than the isLoading flag. It overlays the page for
        // as long as the state is LOADING.
        if(loadingState is LoadingState.LOADING){
            LoadingDialog { }
        }
            // The back icon pops the current screen off the navigator. The search callback does
            // nothing.
            HeaderView(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                showStartIcon = true,
                showEndIcon = false,
                textCenter = "Lapor Jual Kendaraan",
                onStartClick = {
                    navigator.pop()
                },
                onEndClick = {}
            )
            // Clip and background use the same 12dp rounded shape, so the gradient's corners match
            // the clipped bounds.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        brush = gradientBackgroundDetailVehicleColor,
                        shape = RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // align centres the image inside the Column, which otherwise aligns its
                    // children to the start edge.
                    Image(
                        painter = painterResource(Res.drawable.ic_pajak_no_login),
                        contentDescription = "EMPTYVIEW",
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    )
                    Spacer_8dp()
                    Text(
                        text = "Lapor Jual Kendaraan",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = colorTextPrimary,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer_8dp()
                    Text(
                        text = "Punya kendaraan yang sudah terjual?\nLaporkan agar pajak dan data kepemilikan langsung dialihkan ke pemilik baru",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            letterSpacing = 0.02.sp
                        )
                    )
                    // Pushes LaporJualKendaraanScreen on top of this one, so going back from the
                    // form returns to this status page.
                    Button(
                        onClick = {
                            navigator.push(
                                LaporJualKendaraanScreen()
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        )
                    ) {
                        Text("Lapor Sekarang")
                    }
                }
        }
        // A null report list is treated as empty, which makes the history card show its "Data
        // Tidak Ada" text.
        ReportHistoryCard(dataReport?: emptyList())
    }
}

/**
 * Takes a non-null list. It shows a placeholder text when the list is empty; otherwise it draws
 * one row per report, in list order.
 */
@Composable
fun ReportHistoryCard(
    dataReport:List<GetReportSelling>
) {
    Card(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = colorWhite)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Riwayat Laporan",
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
            )

            LineView(modifier = Modifier.padding(vertical = 16.dp), color = lineColor, height = 1.dp)

            if (dataReport.isNotEmpty()) {
                dataReport.forEachIndexed { index, selling ->
                    val nopol = selling.nrkb_no ?: "-"
                    val vehicle_brand_name = selling.vehicle_brand_name ?: ""
                    val status = selling.status_name ?: "-"
                    // A null timestamp is replaced with an empty string before convertDateTime is
                    // called.
                    val date =  convertDateTime(selling.last_updated_at ?: "")
                    // The colour comes from the raw status_name, not the defaulted text. "Proses"
                    // gives processColor and "Disetujui" gives successColor. "Ditolak", any other
                    // value and null all give gagalColor.
                    val statusColor = when (selling.status_name) {
                        "Proses" -> processColor
                        "Disetujui" -> successColor
                        "Ditolak" -> gagalColor
                        else -> gagalColor
                    }
                    ReportCard(
                        plateNumber = nopol,
                        vehicleName = vehicle_brand_name,
                        status = status,
                        dateTime = date,
                        statusColor = statusColor
                    )
                    // Draws dividers only between rows. For three reports, dividers follow indexes
                    // 0 and 1 but not 2, so no line trails the last row.
                    if (index < dataReport.size - 1) {
                        LineView(modifier = Modifier.padding(vertical = 8.dp), color = lineColor, height = 1.dp)
                    }
                }
            } else {
                Text(
                    text = "Data Tidak Ada",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.labelMedium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Stateless row that draws exactly the strings and colour it is given. All null handling and
 * colour choice happen in the caller.
 */
@Composable
fun ReportCard(
    plateNumber: String,
    vehicleName: String,
    status: String,
    dateTime: String,
    statusColor: Color
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.ic_riwayat_doc),
            contentDescription = null
        )
        Spacer_16dp()
        // weight(1f) gives this column all the width left after the icon and spacer. The status
        // column is pushed to the trailing edge, and long plate or brand text wraps here instead
        // of squeezing the status.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = plateNumber,
                style = MaterialTheme.typography.labelMedium.copy(color = Color.Black, fontWeight = FontWeight.Bold)
            )
            Text(
                text = vehicleName,
                style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray)
            )
        }
        // Status and date are right-aligned against each other, so their trailing edges line up
        // whatever their lengths.
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = status,
                style = MaterialTheme.typography.labelMedium.copy(color = statusColor, fontWeight = FontWeight.SemiBold)
            )
            Text(
                text = dateTime,
                style = MaterialTheme.typography.labelMedium.copy(color = Color.Gray)
            )
        }
    }
}

/*
 * Shows a vehicle submission form as a Voyager screen. TambahKendaraanScreen only hosts
 * TambahKendaraanContent, which reads uiState and profileState from a Koin-provided
 * TambahKendaraanViewModel and keeps the radio choice and KTP preview in remembered local state.
 * The selected owner option picks one of two branches. "Milik sendiri" passes the profile to
 * milikSendiriView, while "Milik keluarga satu KK" shows the profile's KK number, a NIK field and
 * a KTP photo box. NIK edits go both to the view model and to TambahKendaraanTempStore, and
 * tapping the photo box copies the plate values into that store before pushing
 * CameraScreenVehicle.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.helper.camera.VerifyPhotoTempStore
import app.signal.id.helper.constant.TambahKendaraanTempStore
import app.signal.id.helper.formatNumberWithSpaces
import app.signal.id.presentation.component.Header
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.RoundedRectangleBackground
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorGrey
import app.signal.id.presentation.theme.colorLightGrey
import app.signal.id.presentation.theme.colorRed
import app.signal.id.presentation.theme.focusedContainerColor
import app.signal.id.presentation.theme.grayButtonColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.theme.unfocusedContainerColor
import app.signal.id.presentation.theme.unfocusedIndicatorColor
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.utils.LocalAppBottomPadding
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_4dp
import app.signal.id.shared.decodeBase64ToImageBitmap
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_info_fill
import signal.composeapp.generated.resources.ic_upload

/**
 * Voyager screen entry point. All UI and state live in TambahKendaraanContent, so the screen
 * object itself holds nothing.
 */
class TambahKendaraanScreen : Screen {
    @Composable
    override fun Content() {
        TambahKendaraanContent()
    }
}

// Vehicle form: owner choice, owner details and the KTP photo upload.
@Composable
fun TambahKendaraanContent() {
    // Resolved through Koin's Compose integration. uiState supplies the NIK text and profileState
    // supplies the profile used by both branches below; collectAsState recomposes this function
    // whenever either flow emits.
    val model = koinViewModel<TambahKendaraanViewModel>()
    val uiState by model.uiState.collectAsState()
    // profileState may be null. The own-vehicle branch asserts it with !!, while the family branch
    // falls back to a dash for the KK number.
    val value by model.profileState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow
    // Bottom padding comes from a composition local provided higher up, and it is applied to the
    // Card's bottom edge.
    val bottomPadding = LocalAppBottomPadding.current

    // The when block further down matches on these exact strings, so renaming an entry here means
    // renaming its branch label too, or no branch will render.
    val listOfRadio = listOf("Milik sendiri", "Milik keluarga satu KK")

    // Starts at the first entry, so the "Milik sendiri" branch is what shows on first composition.
    // Being held in rememberSaveable, the choice is kept when this composable leaves composition
    // and comes back.
    val selectedOption = rememberSaveable {
        mutableStateOf(listOfRadio[0])
    }
    // Nullable and starting as the photo kept in VerifyPhotoTempStore, while radio clicks set it
    // to null. The photo box
    // treats both null and blank as having no photo and shows the upload placeholder.
    val base64Ktp = remember { mutableStateOf<String?>(VerifyPhotoTempStore.base64Ktp) }
    val base64Reg = remember { mutableStateOf("") }
    val base64Fckendaraan = remember { mutableStateOf("") }
    // Drives the red 16-digit warning. It is true only while the NIK is non-empty and not exactly
    // 16 digits long.
    val doubleSpaceNumber = remember { mutableStateOf(false) }
    val showVehicle = remember { mutableStateOf(true) }

    // Header and Card are siblings in the Box, so the Card is drawn over the Header. The Card's
    // 120 dp top padding keeps the header area uncovered.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        Header(paddingVertical = 32.dp, title = "Buat Pengajuan", navigator)

        // fillMaxHeight(0.9f) comes before padding in the chain, so the padding is taken out of
        // that 90 percent height rather than added on top of it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .padding(
                    top = 120.dp,
                    start = 16.dp,
                    end = 16.dp,
                    bottom = bottomPadding
                ),
            shape = RoundedCornerShape(16.dp),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    "Mohon isi form dibawah ini dengan benar dan " +
                            "sesuai dengan identitas diri Anda",
                    style = MaterialTheme.typography.titleMedium.copy(color = colorDarkGrey)
                )

                LineView(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = lineColor,
                    height = 1.dp
                )

                Text(
                    "Pemilik Kendaraan",
                    style = MaterialTheme.typography.labelLarge.copy(color = colorGrey)
                )

                // Radio Form
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // One radio-plus-label row is made per entry, and a button counts as selected
                    // by plain string equality with selectedOption.
                    listOfRadio.forEach { item ->
                        Row(
                            modifier = Modifier.padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Every click, including one on the option already selected, resets
                            // the view model's vehicle form and clears the KTP photo both in
                            // VerifyPhotoTempStore and in local state. It also flips showVehicle,
                            // so data entered under one ownership option does not carry over to
                            // the other.
                            RadioButton(
                                selected = item == selectedOption.value,
                                onClick = {
                                    selectedOption.value = item
                                    model.resetVehicleForm()
                                    VerifyPhotoTempStore.setBase64Ktp(null)
                                    base64Ktp.value = null
                                    showVehicle.value = !showVehicle.value
                                }
                            )
                            Text(
                                text = item,
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = colorDarkGrey
                                )
                            )
                        }
                    }
                }

                LineView(
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = lineColor,
                    height = 1.dp
                )

                // selectedOption only ever holds values from listOfRadio, so exactly one branch
                // runs. The calls inside each branch run during composition, so they repeat on
                // every recomposition while that option stays selected.
                when (selectedOption.value) {
                    "Milik sendiri" -> {
                        // Ownership code "0" goes with "Milik sendiri" and "1" with the family
                        // option. Each branch also writes its own label into
                        // TambahKendaraanTempStore.
                        model.setOwnership("0")
                        println("Profile Milik Sendiri")
                        println(value)
                        // profileState must be non-null when this branch composes, because the !!
                        // assertion throws a NullPointerException otherwise.
                        milikSendiriView(value!!)
                        TambahKendaraanTempStore.setOptions("Milik sendiri")
                    }

                    "Milik keluarga satu KK" -> {
                        TambahKendaraanTempStore.setOptions("Milik keluarga satu KK")
                        model.setOwnership("1")
                        // The family branch stacks, top to bottom, the KK number card, the NIK
                        // input with its warning and hint, and the KTP photo box.
                        Column {
                            Text(
                                text = "Data Diri",
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                            )
                            Spacer_16dp()
                            //KK
                            RoundedRectangleBackground(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                backgroundColor = grayButtonColor.copy(alpha = 0.08f)
                            ) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp)
                                ) {
                                    Text(
                                        text = "No. Kartu Keluarga",
                                        style = MaterialTheme.typography.labelLarge.copy(
                                            color = textDarkGray,
                                            fontWeight = FontWeight.Bold
                                        ),
                                    )

                                    // The profile's KK number is formatted by
                                    // formatNumberWithSpaces. When the profile or its profile_kk
                                    // is null, the dash is passed in its place.
                                    Text(
                                        text = formatNumberWithSpaces(
                                            rawNumber = value?.profile_kk ?: "-"
                                        ),
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            }
                            Spacer_16dp()
                            // The displayed text always comes from uiState.nik, so the field only
                            // changes once onNikChange has updated the view model.
                            OutlinedTextField(
                                value = uiState.nik,
                                onValueChange = {
                                    if (it.length <= 16) {
                                        val filtered = it.filter { it.isDigit() }
                                        model.onNikChange(filtered)
                                        TambahKendaraanTempStore.setNik(filtered)
                                        // Empty input hides the warning, and so does a full
                                        // 16-digit value. Any length from 1 to 15 shows it.
                                        doubleSpaceNumber.value =
                                            filtered.isNotEmpty() && !(filtered.length == 16)
                                    }
                                },
                                placeholder = { Text("Masukkan NIK KTP Pemilik") },
                                modifier = Modifier.fillMaxWidth(),
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = focusedContainerColor,
                                    unfocusedContainerColor = unfocusedContainerColor,
                                    unfocusedIndicatorColor = unfocusedIndicatorColor
                                )
                            )
                            AnimatedVisibility(doubleSpaceNumber.value) {
                                Text(
                                    "16 digit angka NIK",
                                    color = colorRed,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            Spacer_4dp()
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Icon(
                                    painter = painterResource(Res.drawable.ic_info_fill),
                                    contentDescription = "Info",
                                    modifier = Modifier.size(14.dp)
                                )
                                Text(
                                    text = "Daftar",
                                    style = TextStyle(fontSize = 12.sp)
                                )
                            }
                            Spacer_16dp()

                            // KTP
                            RoundedRectangleBackground(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp)
                                    .clickable {
                                        // The plate-number parts are copied from the view model
                                        // into TambahKendaraanTempStore first, and the push comes
                                        // last. This way the store already holds the current plate
                                        // values once the camera screen is on top of the stack.
                                        TambahKendaraanTempStore.setCityCode(model.cityCodeValue)
                                        TambahKendaraanTempStore.setMiddleCode(model.middleCodeValue)
                                        TambahKendaraanTempStore.setLastCode(model.lastCodeValue)
                                        TambahKendaraanTempStore.setPlatNomor(model.platNomorValue)
                                        navigator.push(CameraScreenVehicle())
                                    },
                                backgroundColor = grayButtonColor.copy(alpha = 0.2f)
                            ) {
                                // The image is read once into a local val, so the null-or-blank
                                // check and the decode below work on the same string.
                                val ktpImage = base64Ktp.value
                                if (!ktpImage.isNullOrBlank()) {
                                    val bitmap =
                                        remember(ktpImage) {
                                            try {
                                                decodeBase64ToImageBitmap(ktpImage)
                                            } catch (e: Exception) {
                                                println("⚠️ Failed to decode KTP image: ${e.message}")
                                                null
                                            }
                                        }

                                    // With a null bitmap nothing is drawn. A string that fails to
                                    // decode therefore leaves the box empty instead of falling
                                    // back to the upload placeholder.
                                    bitmap?.let {
                                        Image(
                                            bitmap = it,
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize()
                                                .align(Alignment.CenterHorizontally),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                } else {
                                    // The placeholder is shown while there is no photo: an upload
                                    // icon above the label, centred in a lightly tinted area that
                                    // fills the 100 dp box.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(colorLightGrey.copy(alpha = 0.2f)),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Image(
                                            painter = painterResource(Res.drawable.ic_upload),
                                            contentDescription = null,
                                            modifier = Modifier.size(54.dp)
                                                .align(Alignment.CenterHorizontally),
                                            contentScale = ContentScale.Fit
                                        )
                                        // The label is built from two styled spans. The red
                                        // asterisk appended after the gray text marks the photo as
                                        // required.
                                        Text(
                                            text = buildAnnotatedString {
                                                withStyle(
                                                    style = SpanStyle(
                                                        color = Color.Gray
                                                    )
                                                ) {
                                                    append("Unggah Foto KTP")
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        color = Color.Red
                                                    )
                                                ) {
                                                    append("*")
                                                }
                                            },
                                            modifier = Modifier.align(Alignment.CenterHorizontally),
                                            style = MaterialTheme.typography.labelLarge
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}

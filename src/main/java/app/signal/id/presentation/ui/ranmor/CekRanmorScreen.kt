/*
 * A Voyager screen that only renders CekRanmorContent and passes it no arguments or state.
 */
package app.signal.id.presentation.ui.ranmor

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.data.state.LoadingState
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.HeaderView
import app.signal.id.presentation.component.LineView
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.theme.colorDarkWhite
import app.signal.id.presentation.theme.colorGrayVariant8C
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorPrimary300
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.dark600Color
import app.signal.id.presentation.theme.gagalColor
import app.signal.id.presentation.theme.grayButtonColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.theme.successColor
import app.signal.id.presentation.theme.textDarkGray
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_4dp
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.shared.platformSystemBarsPadding
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_back_chevron_left
import signal.composeapp.generated.resources.ic_info_outline

class CekRanmorScreen : Screen {
    @Composable
    override fun Content() {
        CekRanmorContent()
    }
}

/*
 * Draws a vehicle check form and, below it, a result card or an error card. The form takes the
 * NRKB in three segments (letters, digits, letters), the last five chassis characters from
 * OtpInput, and a confirmation toggle. Each edit updates remembered local state and clears that
 * field's error flag. The submit button recomputes every error flag and, only if all are clear,
 * passes the four strings to CekRanmorViewModel.checkRanmor. The view model's loadingState and
 * cekRanmor flows are collected as Compose state. An effect turns loading transitions into the
 * showResult and isResultNull flags, which choose which card below the form is drawn.
 */
/**
 * The default argument resolves the view model through Koin, so callers and tests can pass their
 * own instance instead. All other state lives in remember blocks, so it survives recomposition but
 * resets when this composable leaves composition.
 */
@Composable
fun CekRanmorContent(
    model: CekRanmorViewModel = koinViewModel()
) {
    // Each NRKB segment has its text and an error flag. The text is only changed by that segment's
    // onValueChange filter. The error flag is set by the submit button and cleared by the next
    // accepted edit to that segment.
    var nrkbHuruf by remember { mutableStateOf("") }
    var errorHuruf by remember { mutableStateOf(false) }

    var nrkbAngka by remember { mutableStateOf("") }
    var errorAngka by remember { mutableStateOf(false) }

    var nrkbAkhir by remember { mutableStateOf("") }
    var errorAkhir by remember { mutableStateOf(false) }

    var isLoading by remember { mutableStateOf(false) }
    var stateFlagOne by remember { mutableStateOf(false) }
    var stateFlagTwo by remember { mutableStateOf(false) }
    var stateFlagThree by remember { mutableStateOf(false) }

    // Kept as a MutableState read through .value rather than a delegate. Both OtpInput callbacks
    // and the five-character checks read and write this same holder.
    val chassisOtp = remember { mutableStateOf("") }
    var errorChassis by remember { mutableStateOf(false) }
    val otpState = remember { mutableStateOf(false) }

    // isChecked is flipped by the custom circle toggle. checkError turns true only when the button
    // is pressed while unchecked, and any tap on the toggle clears it.
    var isChecked by remember { mutableStateOf(false) }
    var checkError by remember { mutableStateOf(false) }

    // These two flags choose which card is drawn under the form. After LOADED or ERROR exactly one
    // of them is true, and both start false.
    var showResult by remember { mutableStateOf(false) }
    var isResultNull by remember { mutableStateOf(false) }

    // Both flows are collected as state, so a new emission recomposes the screen. resultRanMor is
    // nullable and every read below goes through ?. so a null result still renders.
    val resultRanMor by model.cekRanmor.collectAsState()
    val isLoadingState by model.loadingState.collectAsState()
    val navigator = LocalNavigator.currentOrThrow

    val focusManager = LocalFocusManager.current

    // Keyed on the collected loading state, so this restarts every time the view model emits a
    // different LoadingState. LOADING only sets isLoading. LOADED shows the result card. ERROR
    // shows the error card and hides the result card, so an old result does not stay on screen
    // after a failed check.
    LaunchedEffect(isLoadingState) {
        when (isLoadingState) {
            is LoadingState.LOADING -> {
                isLoading = true
            }

            is LoadingState.LOADED -> {
                isLoading = false
                showResult = true
                isResultNull = false
            }

            is LoadingState.ERROR -> {
                isLoading = false
                isResultNull = true
                showResult = false
            }
            else -> {}
        }
    }

    // Runs once, on the first composition. It is declared after the loading-state effect, so its
    // reset runs after that effect's first pass. A LOADED state left in the view model from an
    // earlier visit therefore does not open the result card before the user submits. It then calls
    // model.clearState().
    LaunchedEffect(Unit) {
        showResult = false
        isResultNull = false
        model.clearState()
    }

    // The tap detector sits on the whole scrolling column, so a tap on empty space clears focus
    // and lets the soft keyboard close. Text fields and buttons handle their own taps first.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .platformSystemBarsPadding()
            .pointerInput(Unit) {
                // The forced clearFocus(true) drops focus even from a field that would otherwise
                // keep it.
                detectTapGestures {
                    focusManager.clearFocus(true)
                }
            }
            .verticalScroll(rememberScrollState())
    ) {
        // On back, the navigator pops this screen and then resets showResult. The reset only
        // matters if this composable is still shown after the pop.
        HeaderView(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            showEndIcon = false,
            textCenter = "Cek Ranmor",
            startIcon = Res.drawable.ic_back_chevron_left,
            onStartClick = {
                navigator.pop()
                showResult = false
            },
            onEndClick = {
            },
        )
        // The input card holds the three NRKB segments, the chassis input, the confirmation toggle
        // and the submit button. Everything here writes to the state declared above.
        Card(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.White),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorWhite
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = "Cek Kendaraan Anda",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
                Spacer_8dp()
                // The gray label and the red asterisk are separate spans of one AnnotatedString,
                // so they wrap as a single line of text.
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.Gray)) {
                            append("No. Registrasi Kendaraan Bermotor (NRKB)")
                        }
                        withStyle(SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                    },
                    style = TextStyle(fontSize = 14.sp)
                )
                Spacer_8dp()
                // The weights 0.25, 0.4 and 0.35 add up to 1. The three fields share the row width
                // left after the two 8dp gaps, roughly in proportion to their maximum lengths of
                // 2, 4 and 3.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // First segment, at most two letters. KeyboardCapitalization.Characters only
                    // hints to the soft keyboard, so the handler also upper-cases the input
                    // itself. This keeps pasted or hardware-keyboard text uppercase too.
                    TextField(
                        value = nrkbHuruf,
                        onValueChange = { input ->
                            val upperInput = input.uppercase()
                            // Input containing digits or longer than the limit is ignored
                            if (upperInput.length <= 2 && upperInput.none(Char::isDigit)) {
                                // The length check runs before non-letters are stripped. For
                                // example, "b." becomes "B." with length 2, passes, and is stored
                                // as "B". "a.b" has length 3 and is rejected whole, leaving the
                                // previous value in place.
                                nrkbHuruf = upperInput.filter { it.isLetter() }
                                errorHuruf = false
                            }
                        },
                        modifier = Modifier
                            .weight(0.25f)
                            .height(60.dp)
                            .border(
                                width = 1.dp,
                                color = if (errorHuruf) Color.Red else grayButtonColor.copy(alpha = 0.2f),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardType = KeyboardType.Text
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                        )
                    )
                    // Middle segment, at most four digits, shown with a numeric soft keyboard. Any
                    // edit that contains a letter is dropped entirely, not partly filtered.
                    TextField(
                        value = nrkbAngka,
                        onValueChange = { input ->
                            // Input containing letters or longer than the limit is ignored
                            if (input.length <= 4 && input.none(Char::isLetter)) {
                                // Other symbols are stripped after the length check. For example,
                                // "12-3" has length 4 and no letters, so it passes and is stored
                                // as "123".
                                nrkbAngka = input.filter { it.isDigit() }
                                errorAngka = false
                            }
                        },
                        modifier = Modifier
                            .weight(0.4f)
                            .height(60.dp)
                            .border(
                                width = 1.dp,
                                color = if (errorAngka) Color.Red else grayButtonColor.copy(alpha = 0.2f),
                                shape = RoundedCornerShape(8.dp)
                            ),

                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                        )
                    )
                    // Last segment, at most three letters, handled exactly like the first segment
                    // but with a limit of 3.
                    TextField(
                        value = nrkbAkhir,
                        onValueChange = { input ->
                            val upperInput = input.uppercase()
                            // Input containing digits or longer than the limit is ignored
                            if (upperInput.length <= 3 && upperInput.none(Char::isDigit)) {
                                // For example, typing "bc" yields "BC". A fourth character makes
                                // the input length 4, so the edit is ignored and "BC" plus the
                                // earlier third letter stays.
                                nrkbAkhir = upperInput.filter { it.isLetter() }
                                errorAkhir = false
                            }
                        },
                        modifier = Modifier
                            .weight(0.35f)
                            .height(60.dp)
                            .border(
                                width = 1.dp,
                                color = if (errorAkhir) Color.Red else grayButtonColor.copy(alpha = 0.2f),
                                shape = RoundedCornerShape(8.dp)
                            ),
                        textStyle = TextStyle(
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters,
                            keyboardType = KeyboardType.Text
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                        )
                    )
                }
                // The hint row gives a sample NRKB split into its three parts.
                Spacer_4dp()
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_info_outline),
                        contentDescription = "Info",
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer_4dp()
                    Text(
                        text = "Cth: AA 12345 BC",
                        style = MaterialTheme.typography.labelMedium.copy(color = textDarkGray)
                    )
                }
                AnimatedVisibility(visible = errorHuruf || errorAngka || errorAkhir) {
                }
                Spacer_16dp()
                // Label for the chassis input, built the same way as the NRKB label above.
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.Gray)) {
                            append("5 Digit Terakhir No. Rangka ")
                        }
                        withStyle(SpanStyle(color = Color.Red)) {
                            append("*")
                        }
                    },
                    style = TextStyle(fontSize = 14.sp)
                )
                Spacer_8dp()
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The border matches the 20%-alpha gray that the NRKB fields use when they
                    // have no error.
                    val borderColor = grayButtonColor.copy(alpha = 0.2f)
                    // This length must match the literal 5 used in isButtonEnabled and in the
                    // submit handler. If it changes on its own, the button can never become
                    // enabled.
                    val otpLength = 5

                    // Both callbacks copy the latest text into chassisOtp. onValueChange always
                    // clears errorChassis. onOtpChange clears it only when the new text is
                    // non-empty, so clearing the input through that callback leaves an existing
                    // error showing.
                    OtpInput(
                        otpLength = otpLength,
                        unfocusedBorderColor = borderColor,
                        onOtpEntered = { newOtp ->
                            chassisOtp.value = newOtp
                            errorChassis = false
                        },
                        onOtpChanged = { newOtp ->
                            chassisOtp.value = newOtp
                            if (newOtp.length > 0) {
                                errorChassis = false
                            }
                        },
                        clearOtpTrigger = otpState
                    )
                }
                Spacer_16dp()
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 20dp box is the tap target of the toggle. Each tap flips isChecked and
                    // clears checkError, so the red ring goes away as soon as the user acts on it.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .noRippleClickable {
                                isChecked = !isChecked
                                checkError = false
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The ring's color gives checkError priority: red when the check failed,
                        // otherwise colorPrimary when checked and colorPrimary300 when not.
                        Canvas(modifier = Modifier.fillMaxSize()) {
                            // With a 20dp box, outerRadius is 10dp and innerRadius is 10 − 6 =
                            // 4dp.
                            val outerRadius = size.minDimension / 2f
                            val innerRadius = outerRadius - 6.dp.toPx()

                            // The stroke is centered on a radius of 10 − 1.5 = 8.5dp. Its 3dp
                            // width therefore covers 7dp to 10dp and stays inside the box instead
                            // of being clipped at the edge.
                            drawCircle(
                                color = if (checkError) Color.Red else if (isChecked) colorPrimary else colorPrimary300,
                                radius = outerRadius - 1.5.dp.toPx(),
                                style = Stroke(width = 3.dp.toPx())
                            )
                            // The filled dot of radius 4dp is drawn only when checked. It leaves a
                            // 3dp gap to the ring's inner edge at 7dp.
                            if (isChecked) {
                                drawCircle(
                                    color = colorPrimary,
                                    radius = innerRadius
                                )
                            }
                        }
                    }
                    Spacer_8dp()
                    Text(
                        text = "Saya menjamin kebenaran data yang diberikan",
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                AnimatedVisibility(visible = errorChassis) {
                }
                AnimatedVisibility(visible = checkError) {
                }
                Spacer_16dp()

                // Recomputed on every recomposition from the state it reads. For example, "AB",
                // "1234", "C", a chassis value of "12345" and a checked toggle enable the button.
                // A chassis value of "1234" keeps it disabled.
                val isButtonEnabled = isChecked &&
                        nrkbHuruf.isNotEmpty() &&
                        nrkbAngka.isNotEmpty() &&
                        nrkbAkhir.isNotEmpty() &&
                        chassisOtp.value.length == 5
                // The handler sets every error flag from the current values before deciding. Each
                // field's error display then reflects the state at the moment of the press.
                // checkRanmor is called only when all five flags are false.
                Button(
                    onClick = {
                        errorHuruf = nrkbHuruf.isEmpty()
                        errorAngka = nrkbAngka.isEmpty()
                        errorAkhir = nrkbAkhir.isEmpty()
                        errorChassis = chassisOtp.value.length != 5
                        checkError = !isChecked

                        if (!errorHuruf && !errorAngka && !errorAkhir && !errorChassis && !checkError) {
                            // The three NRKB segments are passed separately, not joined. Any
                            // combining or formatting is left to the view model.
                            model.checkRanmor(
                                areaCode = nrkbHuruf,
                                tnkbNo = nrkbAngka,
                                serialBackCode = nrkbAkhir,
                                vehicleChassisNo = chassisOtp.value
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = isButtonEnabled,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorPrimary,
                        contentColor = colorWhite
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    // The label reads the view model's loading state directly. While a check is
                    // LOADING, the button shows the tracking text and a 25dp spinner in place of
                    // "Cek Kendaraan".
                    if (isLoadingState is LoadingState.LOADING) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "Lagi kita lacak..",
                                style = MaterialTheme.typography.labelLarge.copy(color = colorWhite),
                            )
                            CircularProgressIndicator(
                                modifier = Modifier.size(25.dp),
                                color = colorWhite,
                                strokeWidth = 2.dp
                            )
                        }
                    } else {
                        Text(
                            text = "Cek Kendaraan",
                            color = colorWhite,
                            style = MaterialTheme.typography.labelLarge.copy(color = colorWhite),
                        )
                    }
                }
            }
        }

        // Drawn only after the loading state has reported LOADED. Its values come from the latest
        // cekRanmor emission.
        if (showResult) {
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text(
                        text = "Informasi Kendaraan",
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    LineView(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = lineColor,
                        height = 1.dp
                    )
                    Spacer_8dp()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Each row uses a fixed 163dp label, and SpaceBetween pushes the value to
                        // the right edge. The values therefore line up even when a label wraps
                        // onto two lines.
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "NRKB",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // Text fields of the result fall back to "-" when the result or the field
                        // is null.
                        Text(
                            text = resultRanMor?.nrkb ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = dark600Color,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Spacer_8dp()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "No. Rangka",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        Text(
                            text = resultRanMor?.vehicle_chassis_no ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = dark600Color,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Spacer_8dp()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "Masa berlaku STNK",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        Text(
                            text = resultRanMor?.stnk_date ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = dark600Color,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Spacer_8dp()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "Masa berlaku STNK",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // The status rows compare with == true, so both false and null (a missing
                        // result or field) show "Tidak Aktif" in gagalColor. Only an explicit true
                        // shows "Aktif" in successColor.
                        Text(
                            text = if (resultRanMor?.status_stnk == true) "Aktif" else "Tidak Aktif",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = if (resultRanMor?.status_stnk == true) successColor else gagalColor,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Spacer_8dp()
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "Masa Berlaku Pengesahan STNK",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // Same true-only rule as the row above, applied to status_pkb.
                        Text(
                            text = if (resultRanMor?.status_pkb == true) "Aktif" else "Tidak Aktif",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = if (resultRanMor?.status_pkb == true) successColor else gagalColor,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier.width(163.dp),
                            text = "Masa Berlaku SWDKLLJ",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = colorGrayVariant8C,
                                fontWeight = FontWeight.Normal
                            )
                        )
                        // Same true-only rule, applied to status_swdkllj.
                        Text(
                            text = if (resultRanMor?.status_swdkllj == true) "Aktif" else "Tidak Aktif",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = if (resultRanMor?.status_swdkllj == true) successColor else gagalColor,
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                    Spacer_8dp()
                    // The result's summary text is drawn on a colorDarkWhite panel with 8dp
                    // padding.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorDarkWhite),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A non-null value goes through a string template and is wrapped in curly
                        // quotation marks. Otherwise "-" is shown, as in the rows above.
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = resultRanMor?.result?.let { "“$it”" } ?: "-",
                            style = MaterialTheme.typography.labelLarge.copy(
                                color = dark600Color,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
        // Drawn only after the loading state has reported ERROR. That same transition sets
        // showResult to false, so this card and the result card are never shown together after a
        // check finishes.
        if (isResultNull) {
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .background(Color.White),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorWhite
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = (isLoadingState as? LoadingState.ERROR)?.errorMessage ?: "",
                    style = MaterialTheme.typography.labelLarge.copy(color = gagalColor)
                )
            }
        }
    }

}

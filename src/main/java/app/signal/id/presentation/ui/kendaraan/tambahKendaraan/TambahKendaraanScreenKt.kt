/*
 * Renders the body of a vehicle-entry card as a ColumnScope composable. It has a three-part
 * registration plate input, a five-box chassis digit input and a round agreement toggle. Accepted
 * keystrokes go to TambahKendaraanViewModel through its change callbacks. The plate texts come
 * back in as plain String parameters, so typing only shows once the caller recomposes with the
 * model's updated values. The caller owns the MutableState flags for errors, agreement and OTP
 * enabling. This code only clears error flags on edit and reads them to show the red "Wajib diisi"
 * lines, so setting an error to true is left to the caller.
 */
package app.signal.id.presentation.ui.kendaraan.tambahKendaraan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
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
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.component.OtpInput
import app.signal.id.presentation.theme.ColorPrimary
import app.signal.id.presentation.theme.ColorPrimary300
import app.signal.id.presentation.theme.GrayButtonColor
import app.signal.id.presentation.theme.TextDarkGray
import app.signal.id.presentation.theme.TextPrimary
import app.signal.id.presentation.ui.kendaraan.tambahKendaraan.viewModel.TambahKendaraanViewModel
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_4dp
import app.signal.id.presentation.utils.Spacer_8dp
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_info_outline

// Card body of the vehicle form: NRKB fields, chassis digits and the data guarantee check.
@Composable
private fun ColumnScope.TambahKendaraanCardContent(
    kodeKota: String,
    model: TambahKendaraanViewModel,
    kodeTengah: String,
    kodeAkhir: String,
    cityCodeError: MutableState<Boolean>,
    middleCodeError: MutableState<Boolean>,
    lastCodeError: MutableState<Boolean>,
    otpInputEnabled: MutableState<Boolean>,
    chassisError: MutableState<Boolean>,
    isAgreed: MutableState<Boolean>,
    agreeError: MutableState<Boolean>
) {
    // Inner column with 16dp padding all round; every section below stacks inside it in order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = "Data Kendaraan",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
        )
        Spacer_8dp()

        // No. Registrasi
        Text(
            text = buildAnnotatedString {
                // The label is built from two spans: gray label text followed by a red asterisk
                // marking the field as required.
                withStyle(
                    style = SpanStyle(
                        color = Color.Gray
                    )
                ) {
                    append("No. Registrasi Kendaraan Bermotor (NRKB)")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color.Red
                    )
                ) {
                    append("*")
                }
            },
            style = TextStyle(fontSize = 14.sp)
        )
        Spacer_8dp()

        // Centered holder for the plate row; the three field weights 0.25, 0.4 and 0.35 sum to 1,
        // so the parts share the full width in that ratio.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextField(
                    value = kodeKota,
                    onValueChange = { newValue ->
                        val input = newValue.uppercase()
                        if (input.length <= 2 && input.none {
                                it.isDigit()
                            }) {
                            // Only letters reach the model, so spaces and punctuation that passed
                            // the check are removed here.
                            model.onCityCodeChange(input.filter { it.isLetter() })
                            // Any accepted edit clears the city error, even one that leaves the
                            // field empty.
                            cityCodeError.value = false
                        }
                    },
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .weight(0.25f)
                        .height(60.dp)
                        .border(
                            1.dp,
                            GrayButtonColor.copy(alpha = 0.2f),
                            RoundedCornerShape(8.dp)
                        ),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    singleLine = true
                )

                TextField(
                    value = kodeTengah,
                    onValueChange = { newValue ->
                        if (newValue.length <= 4 && newValue.none {
                                it.isLetter()
                            }) {
                            model.onMiddleCodeChange(newValue.filter { it.isDigit() })
                            middleCodeError.value = false
                        }
                    },
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .weight(0.4f)
                        .height(60.dp)
                        .border(
                            1.dp,
                            GrayButtonColor.copy(alpha = 0.2f),
                            RoundedCornerShape(8.dp)
                        ),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )

                TextField(
                    value = kodeAkhir,
                    onValueChange = { newValue ->
                        val input = newValue.uppercase()
                        if (input.length <= 3 && input.none {
                                it.isDigit()
                            }) {
                            model.onLastCodeChange(input.filter { it.isLetter() })
                            lastCodeError.value = false
                        }
                    },
                    textStyle = TextStyle(
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .weight(0.35f)
                        .height(60.dp)
                        .border(
                            1.dp,
                            GrayButtonColor.copy(alpha = 0.2f),
                            RoundedCornerShape(8.dp)
                        ),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    singleLine = true
                )
            }
        }
        Spacer_4dp()

        // One shared message serves all three plate parts. It stays visible while any of the three
        // flags is true, so it only hides after every flagged part has been edited.
        AnimatedVisibility(visible = cityCodeError.value || middleCodeError.value || lastCodeError.value) {
            Column {
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(Res.drawable.ic_info_outline),
                        contentDescription = "Icon Error",
                        tint = Color.Red
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Wajib diisi",
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            }
        }

        // Static format hint, shown whether or not there is an error.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(Res.drawable.ic_info_outline),
                contentDescription = "Info",
                modifier = Modifier.size(18.dp)
            )
            Spacer_4dp()
            Text(
                text = "Cth: AA 12345 BC",
                style = TextStyle(
                    color = TextDarkGray,
                    fontSize = 12.sp
                )
            )
        }

        // CHASSIS
        Spacer_16dp()
        // Chassis label built the same way as the NRKB label: gray text plus a red required
        // asterisk.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.Gray
                    )
                ) {
                    append("5 Digit Terakhir No. Rangka ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color.Red
                    )
                ) {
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
            // Five single-digit boxes; both callbacks pass the current text to
            // model.onPlatNomorChange, so the model sees partial input as well as the finished
            // value. OtpInput has no switch for input, so the caller's otpInputEnabled state is not used.
            OtpInput(
                otpLength = 5,
                unfocusedBorderColor = GrayButtonColor.copy(alpha = 0.2f),
                onOtpEntered = { otp ->
                    model.onPlatNomorChange(otp)
                    chassisError.value = false
                },
                onOtpChanged = { otp ->
                    model.onPlatNomorChange(otp)
                    if (otp.length > 0) {
                        chassisError.value = false
                    }
                },
                clearOtpTrigger = remember { mutableStateOf(false) }
            )
        }
        Spacer_16dp()

        // Chassis error line. It uses the same icon and text layout as the plate error but depends
        // only on chassisError.
        AnimatedVisibility(visible = chassisError.value) {
            Column {
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(Res.drawable.ic_info_outline),
                        contentDescription = "Icon Error",
                        tint = Color.Red
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "Wajib diisi",
                        color = Color.Red,
                        fontSize = 12.sp
                    )
                }
            }
        }

        // Agreement row: a custom round toggle followed by its statement text.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Round check mark: outer ring, filled dot when agreed, red ring on error
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .noRippleClickable {
                        // The tap flips the flag and always clears agreeError, whichever way it
                        // flips, so unticking also hides the error until the caller raises it
                        // again.
                        isAgreed.value = !isAgreed.value
                        agreeError.value = false
                    }
            ) {
                // The canvas reads isAgreed and agreeError while drawing, so a change to either
                // state redraws the ring and dot.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // Half the box's smaller side; with the 20dp box this is 10dp.
                    val radius = size.minDimension / 2
                    // Radius of the filled dot: 10dp minus 6dp gives 4dp.
                    val innerRadius = radius - 6.dp.toPx()
                    // The ring's stroke is centered on radius minus 1.5dp (8.5dp), and its 3dp
                    // width spans 7dp to 10dp, so the outer edge lands exactly on the box edge.
                    // That leaves a 3dp gap between the ring and the 4dp dot. For colour, the
                    // error red wins over the agreed primary, which wins over the lighter idle
                    // primary.
                    drawCircle(
                        color = if (agreeError.value) Color.Red
                        else if (isAgreed.value) ColorPrimary
                        else ColorPrimary300,
                        radius = radius - 1.5.dp.toPx(),
                        style = Stroke(width = 3.dp.toPx())
                    )
                    // The dot is drawn only when agreed; otherwise the toggle shows just the ring.
                    if (isAgreed.value) {
                        drawCircle(
                            color = ColorPrimary,
                            radius = innerRadius
                        )
                    }
                }
            }
            Spacer_8dp()
            Text(
                "Saya menjamin kebenaran data yang diberikan",
                style = MaterialTheme.typography.labelMedium.copy(color = TextPrimary)
            )
        }

        // Agreement error shown as bare red text, with no icon unlike the other two error lines.
        // It hides as soon as the toggle is tapped.
        AnimatedVisibility(visible = agreeError.value) {
            Text(
                text = "Wajib diisi",
                color = Color.Red,
                fontSize = 12.sp
            )
        }
    }
}

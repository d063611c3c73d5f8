/*
 * Shows a row of single-digit boxes for entering a one-time code. All digits live in one saveable
 * list of strings, and focus moves between the boxes as digits are typed or erased. Each box's
 * text change handler and its hardware Backspace handler both rewrite that list and report the
 * joined string through onOtpChanged. Setting clearOtpTrigger to true empties every box, and the
 * trigger is reset to false when it is a MutableState.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.signal.id.presentation.theme.colorPrimary300
import app.signal.id.presentation.theme.grayButtonColor

import kotlinx.coroutines.delay

@Composable
fun OtpInput(
    modifier: Modifier = Modifier,
    otpLength: Int = 6,
    unfocusedBorderColor: Color = grayButtonColor.copy(alpha = 0.2f),
    focusedBorderColor: Color = colorPrimary300,
    onOtpEntered: (String) -> Unit,
    onOtpChanged : ((String) -> Unit)? = null,
    clearOtpTrigger: State<Boolean>
) {

    // The Saver stores the list as an Array<String>, so the digits survive state saving and
    // restoring through rememberSaveable.
    val otpValues = rememberSaveable(
        stateSaver = Saver<List<String>, Array<String>>(
            save = { it.toTypedArray() },
            restore = { it.toList() }
        )
    ) {
        // Each slot starts as an empty string, so the list always has one entry per box.
        mutableStateOf(List(otpLength) { "" })
    }
    // A new requester for each slot is built on every recomposition. Index i is attached to box i,
    // which lets typing move focus to i+1 and Backspace move it to i-1.
    val focusRequesters = List(otpLength) { FocusRequester() }

    // Keyed on the trigger value, so the effect restarts whenever the flag flips. If the caller
    // passes a read-only State, the flag stays true and a later true will not restart it.
    LaunchedEffect(clearOtpTrigger.value) {
        if (clearOtpTrigger.value) {
            otpValues.value = List(otpLength) { "" }
            // The flag is set back to false only after this pause.
            delay(100)
            (clearOtpTrigger as? MutableState)?.value = false
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Boxes are drawn from the current list, so the number of boxes follows the list's size.
        otpValues.value.forEachIndexed { index, value ->
            val isFocused = remember { mutableStateOf(false) }
            // The last box shows a Done action on the keyboard, and the others show Next.
            val isLastItem = index == otpLength - 1

            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    val updated = otpValues.value.toMutableList()
                    if (newValue.length > 1) {
                        // Input longer than one character, such as a paste, keeps only its first
                        // digit. Pasting "12-34" stores "1" in this box and moves focus to the
                        // next one. The other boxes are left unchanged.
                        val numericOnly = newValue.filter { it.isDigit() }
                        if (numericOnly.isNotEmpty()) {
                            updated[index] = numericOnly[0].toString()
                            otpValues.value = updated
                            if (index < otpLength - 1) focusRequesters[index + 1].requestFocus()
                        }
                    } else if (newValue.isEmpty() && value.isNotEmpty()) {
                        updated[index] = ""
                        otpValues.value = updated
                    } else if (newValue.length == 1 && newValue.all { it.isDigit() }) {
                        updated[index] = newValue
                        otpValues.value = updated
                        if (index < otpLength - 1) focusRequesters[index + 1].requestFocus()
                    }

                    val otpString = updated.joinToString("")
                    if (updated.all { it.isNotEmpty() }) {
                        onOtpEntered(otpString)
                    }
                    onOtpChanged?.invoke(otpString)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .border(
                        1.dp,
                        if (isFocused.value) focusedBorderColor else unfocusedBorderColor,
                        RoundedCornerShape(8.dp)
                    )
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .focusRequester(focusRequesters[index])
                    .onPreviewKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.Backspace && keyEvent.type == KeyEventType.KeyDown) {
                            // Hardware Backspace is handled here before the field sees it.
                            // Returning true consumes the event.
                            val updated = otpValues.value.toMutableList()
                            when {
                                value.isNotEmpty() -> {
                                    updated[index] = ""
                                    otpValues.value = updated
                                    val otpString = updated.joinToString("")
                                    onOtpChanged?.invoke(otpString)
                                    true
                                }
                                // When the box is already empty and is not the first one, a single
                                // Backspace moves focus back and also erases the previous digit.
                                // In the first empty box, the handler returns false and the event
                                // passes through.
                                index > 0 -> {
                                    focusRequesters[index - 1].requestFocus()
                                    updated[index - 1] = ""
                                    otpValues.value = updated
                                    onOtpChanged?.invoke(updated.joinToString(""))
                                    true
                                }
                                else -> false
                            }
                        } else false
                    },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = if (isLastItem) ImeAction.Done else ImeAction.Next
                ),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                ),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The inner field is wrapped in a centred Box so the digit sits in the
                        // middle of the bordered cell.
                        innerTextField()
                    }
                }
            )
        }
    }
}

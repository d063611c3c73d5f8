/*
 * Reusable Compose pop-ups for the presentation layer: a camera-or-gallery chooser, two
 * confirmation dialogs with an optional icon, a single-choice list picker and a date picker in a
 * bottom sheet. None of them hides itself when a choice is made. They report user actions only
 * through their callback parameters, so the caller decides when to show or remove them, usually by
 * clearing a visibility flag inside those callbacks. Apart from the date picker's remembered
 * picker and sheet state, they hold no state of their own. The confirmation and list dialogs share
 * one card layout: a white box clipped to 16dp corners, holding a padded, centred column of title,
 * text and controls.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.signal.id.helper.noRippleClickable
import app.signal.id.presentation.theme.colorBlack
import app.signal.id.presentation.theme.colorDarkGrey
import app.signal.id.presentation.theme.colorPrimary
import app.signal.id.presentation.theme.colorWhite
import app.signal.id.presentation.theme.grayButtonColor
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_8dp
import app.signal.id.presentation.utils.Spacer_10dp
import app.signal.id.presentation.utils.Spacer_12dp
import app.signal.id.presentation.utils.Spacer_16dp
import app.signal.id.presentation.utils.Spacer_24dp
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_camera
import signal.composeapp.generated.resources.ic_images
import signal.composeapp.generated.resources.ic_success

/**
 * Shows a plain surface dialog with two tappable rows. Tapping a row only fires onCameraClick or
 * onGalleryClick and leaves the dialog on screen, so the caller must remove it, typically inside
 * those callbacks. Both callbacks default to no-ops, so a caller that passes only onDismissRequest
 * gets rows that do nothing.
 */
@Composable
fun ImageSourceOptionDialog(
    onDismissRequest: () -> Unit,
    onGalleryClick: () -> Unit = {},
    onCameraClick: () -> Unit = {}
) {

    // Back presses and taps outside the dialog both go to onDismissRequest; the flags state this
    // close behaviour explicitly.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = "Silahkan pilih sumber gambar",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )

            Spacer_10dp()

            // The whole row, including its 15dp vertical padding, is the tap target, not just the
            // icon or the label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .noRippleClickable {
                        onCameraClick()
                    },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services read only the label next
                // to the icon.
                Icon(
                    painter = painterResource(Res.drawable.ic_camera),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )

                Text(
                    text = "Kamera",
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp)
                    .noRippleClickable {
                        onGalleryClick()
                    },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(Res.drawable.ic_images),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )

                Text(
                    text = "Galeri",
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }
}

/**
 * Shows a confirmation card with an optional image, a bold title, grey description text and two
 * side-by-side buttons. Neither button closes the dialog. Back or outside taps call onDismiss,
 * while the button handlers must hide the dialog themselves.
 */
@Composable
fun MessageDialog(
    title: String,
    description: String,
    showImage: Boolean = true,
    firstButtonText: String = "Konfirmasi",
    secondButtonText: String = "Tutup",
    image: DrawableResource = Res.drawable.ic_success,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Only onDismiss is wired to the window, so a caller that resets its visibility flag in
    // onDismiss must also do so in the button callbacks.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The box is clipped before the background is drawn, so the white fill is cut to the
        // rounded corners; in the reverse order the square fill would show past them.
        Box(
            modifier = Modifier
                .fillMaxWidth()

                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // When showImage is false, both the image and its 12dp spacer drop out, so the
                // title sits directly under the top padding.
                if (showImage) {

                    Image(
                        modifier = Modifier
                            .size(54.dp, 54.dp)
                            .align(Alignment.CenterHorizontally),
                        painter = painterResource(image),
                        contentScale = ContentScale.Fit,
                        contentDescription = null
                    )

                    Spacer_12dp()
                }

                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer_24dp()

                Text(
                    text = description,
                    color = colorDarkGrey,
                    textAlign = TextAlign.Center
                )

                Spacer_24dp()

                // Both buttons use weight(1f), so after the 12dp spacer they split the remaining
                // width equally whatever their label lengths.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Button(
                        onClick = { onFirstClick() },
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = grayButtonColor.copy(alpha = 0.08f),
                            contentColor = grayButtonColor.copy(alpha = 0.08f)
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        Text(
                            text = secondButtonText,
                            color = colorBlack,
                            textAlign = TextAlign.Center,
                        )
                    }

                    Spacer_12dp()

                    Button(
                        onClick = { onSecondClick() },
                        modifier = Modifier.weight(1f),
                        shape = MaterialTheme.shapes.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorPrimary,
                            contentColor = colorWhite
                        ),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        Text(
                            text = firstButtonText,
                            color = colorWhite,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the same card as MessageDialog but with one full-width button. Back or outside taps call
 * onDismiss alone, without onConfirm.
 */
@Composable
fun MessageDialogOneButton(
    title: String,
    description: String,
    showImage: Boolean = true,
    buttonText: String = "Mengerti",
    image: DrawableResource = Res.drawable.ic_success,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {

    Dialog(
        onDismissRequest = onDismiss,
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()

                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                if (showImage) {

                    Image(
                        modifier = Modifier
                            .size(54.dp, 54.dp)
                            .align(Alignment.CenterHorizontally),
                        painter = painterResource(image),
                        contentScale = ContentScale.Fit,
                        contentDescription = null
                    )

                    Spacer_12dp()
                }

                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer_24dp()

                Text(
                    text = description,
                    color = colorDarkGrey,
                    textAlign = TextAlign.Center
                )

                Spacer_24dp()

                // The button calls onConfirm first and then onDismiss, so confirmation work runs
                // before the hide logic. A caller whose onDismiss hides the dialog needs no extra
                // hide step in onConfirm.
                Button(
                    onClick = {
                        onConfirm()
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorPrimary,
                        contentColor = colorWhite
                    ),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    Text(
                        text = buttonText,
                        color = colorWhite,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Lists strings as tappable rows under a title. Selecting a row calls onSelect with that row's
 * string but does not close the dialog, so callers hide it in onSelect or onDismiss. An empty list
 * shows just the title and two 24dp spacers. Duplicate strings give rows that report the same
 * value, so the caller cannot tell them apart.
 */
@Composable
fun JenisVehiclePicker(
    title: String,
    list: List<String>,
    onDismiss: () -> Unit = {},
    onSelect: (String) -> Unit = {}
) {


    Dialog(
        onDismissRequest = onDismiss
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()

                .clip(RoundedCornerShape(16.dp))
                .background(colorWhite),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer_24dp()

                // The index is ignored, and rows appear in list order, each reporting its own
                // string.
                list.forEachIndexed { _, item ->

                    Column(
                        modifier = Modifier.noRippleClickable {
                            onSelect(item)
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = item,
                        )

                        // Every item is followed by a 1dp divider, including the last one.
                        LineView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp)
                                .align(Alignment.CenterHorizontally),
                            color = lineColor,
                            height = 1.dp
                        )
                    }
                }

                Spacer_24dp()
            }
        }
    }
}


/**
 * Shows a date picker in a modal bottom sheet, starting on the current day. Confirm passes the
 * chosen day as text to onConfirm and leaves the sheet open, so the caller removes it.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalTime::class)
@Composable
fun MaterialDatePickerDialog(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {

    // This is read on every recomposition, but rememberDatePickerState uses it only when the state
    // is first created, so later recompositions do not move the selection back to now.
    val currentDate = Clock.System.now().toEpochMilliseconds()

    // SelectableDate is passed as the picker's selectableDates rule, which decides the days the
    // user may choose.
    val state = rememberDatePickerState(
        initialSelectedDateMillis = currentDate,
        initialDisplayedMonthMillis = currentDate,
        selectableDates = SelectableDate
    )

    // The value is read from state during composition, so after each tap on a day the confirm
    // lambda below captures the value from the latest recomposition.
    val selectedDateMillis = state.selectedDateMillis

    // selectedDateMillis is null when no day is selected, which makes selectedDate null as well.
    // Otherwise the millis, the picked day's UTC midnight, become that calendar date in UTC, and
    // the time of day is dropped.
    val selectedDate = selectedDateMillis?.let {
        Instant.fromEpochMilliseconds(it)
            .toLocalDateTime(TimeZone.UTC)
            .date
    }

    // skipPartiallyExpanded makes the sheet open fully at once, so the calendar is never shown
    // half-visible.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = Color.White,
        // No drag handle; the sheet is closed with the close button instead
        dragHandle = null
    ) {

        Spacer_16dp()

        // This calls onDismiss directly instead of hiding the sheet through sheetState, so the
        // sheet disappears only when the caller stops composing it.
        IconButton(onClick = onDismiss) {
            Icon(Icons.Default.Close, "Close")
        }

        Spacer_8dp()

        // verticalScroll lets the calendar scroll inside the sheet when it is taller than the
        // space available.
        DatePicker(
            state = state,
            modifier = Modifier.verticalScroll(rememberScrollState()),
            colors = DatePickerDefaults.colors(
                containerColor = Color.White,
                selectedDayContainerColor = Color.LightGray
            )
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Button(
                onClick = { onConfirm("$selectedDate") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorPrimary
                )
            ) {
                Text(text = "Konfirmasi")
            }
        }

    }
}

/*
 * Shows a live countdown to a local date-time string as a bold HH:MM:SS label. The string is
 * parsed once per distinct value. A coroutine keyed on the parsed time then refreshes a seconds
 * counter once a second, and each recomposition rebuilds the label from that counter.
 */
package app.signal.id.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.signal.id.presentation.theme.DokumenDiprosesColor

import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Clock

@Composable
fun CountdownTimer(expire: String) {
    // "yyyy-MM-dd HH:mm:ss" is turned into ISO form; unparsable input yields null
    val targetDateTime: LocalDateTime? = remember(expire) {
        runCatching {
            LocalDateTime.parse(expire.replace(" ", "T"))
        }.getOrNull()
    }

    var secondsLeft by remember { mutableStateOf(0L) }

    // Keyed on the parsed time, so a new expire value cancels the running loop and starts a new
    // one. Its first tick runs at once, before any delay.
    LaunchedEffect(targetDateTime) {
        if (targetDateTime == null) {
            return@LaunchedEffect
        }

        // Recompute the remaining time every second until it runs out
        while (true) {
            val nowInstant = Clock.System.now()
            // The parsed time has no zone, so each tick reads it in the device's current default
            // zone.
            val targetInstant = targetDateTime.toInstant(TimeZone.currentSystemDefault())
            secondsLeft = (targetInstant - nowInstant).inWholeSeconds
            // A target in the past or exactly now stops the loop at 0, which shows as 00:00:00.
            if (secondsLeft <= 0L) {
                secondsLeft = 0L
                break
            }
            delay(1_000L)
        }
    }

    val displayText = if (targetDateTime == null) {
        "--:--:--"
    } else {
        // Example: 3725 seconds is 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Hours are
        // not capped at 24, so 90000 seconds shows as 25:00:00.
        val hours = (secondsLeft / 3600).toInt()
        val minutes = ((secondsLeft % 3600) / 60).toInt()
        val seconds = (secondsLeft % 60).toInt()

        "${if (hours < 10) "0$hours" else hours}:${
            if (minutes < 10) "0$minutes" else minutes
        }:${if (seconds < 10) "0$seconds" else seconds}"
    }

    Text(
        displayText,
        color = DokumenDiprosesColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}

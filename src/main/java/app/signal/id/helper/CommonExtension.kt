/*
 * String, date and UI helpers shared across the app: digit grouping for display, Indonesian phone
 * normalisation, date strings rewritten with month names, relative-time labels, rupiah text, and
 * small Compose and coroutine conveniences. Every function is standalone and keeps no state. The
 * date parsers wrap all parsing in try/catch and return a fixed fallback string instead of
 * throwing. generateUid relies on the private phone validator at the end.
 */
package app.signal.id.helper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.signal.id.shared.encodeImageBitmapFromPixels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Splits input into groups of 4, 4, 3 and 2 characters, and anything past 13 characters becomes
 * one last group. For example, "12345678901234567" becomes "1234 5678 901 23 4567". Short input
 * stops early, so "123456" gives "1234 56", and empty input gives an empty string.
 */
fun formatNumberWithSpaces(input: String): String {
    val chunkSizes = listOf(4, 4, 3, 2) // Urutan grouping

    val sb = StringBuilder()
    var index = 0

    for (chunkSize in chunkSizes) {
        if (index >= input.length) break

        val end = (index + chunkSize).coerceAtMost(input.length)

        // Spaces go only between groups, so the result never starts with one.
        if (index > 0) sb.append(" ")
        sb.append(input.substring(index, end))
        index = end

    }

    if (index < input.length) {
        sb.append(" ")
        sb.append(input.substring(index))
    }

    return sb.toString()

}

inline fun <T> T?.notNull(f: (T) -> Unit) {
    this?.let { f(it) }
}

/**
 * Calls f only when the string has non-whitespace content, and returns the original untrimmed
 * string. Null or blank input returns null without calling f.
 */
inline fun String?.notNullOrEmpty(f: (String) -> Unit): String? {
    return if (this != null && this.trim().isNotEmpty()) {
        f(this)
        this
    } else null
}

/**
 * Always returns a new list, so a null receiver gives an empty ArrayList.
 */
fun <T> List<T>?.toArrayList(): ArrayList<T> {
    val result = arrayListOf<T>()
    this?.forEach { item ->
        result.add(item)
    }
    return result
}

/**
 * Only the first character is rewritten: "0812" and "812" both become "+62812", and "62812"
 * becomes "+62812". All later characters are kept unchanged.
 */
fun String?.toIndonesianPhoneNumber(): String {
    return this?.mapIndexed { index, c ->
        when {
            index == 0 && c == '0' -> "+62"
            index == 0 && c == '8' -> "+62${c}"
            index == 0 && c == '6' -> "+${c}"
            else -> c
        }
    }?.joinToString("") ?: ""
}


/**
 * Launches in the receiver scope so the caller does not suspend while the snackbar is shown.
 */
fun CoroutineScope.showSnackbar(snackbarHostState: SnackbarHostState, message: String) {
    this.launch {
        snackbarHostState.showSnackbar(message)
    }
}

fun AnnotatedString.Builder.appendStyled(text: String, color: Color) {
    // Popping in finally restores the style stack even if append throws, so text appended later is
    // not coloured.
    val styleIndex = pushStyle(SpanStyle(color = color))
    try {
        append(text)
    } finally {
        pop(styleIndex)
    }
}


/**
 * Runs on Dispatchers.Default because reading every pixel is CPU-bound. quality is passed through
 * to the encoder unchanged.
 */
suspend fun imageBitmapToBase64(imageBitmap: ImageBitmap, quality: Int = 80): String {
    return withContext(Dispatchers.Default) {
        val pixelMap = imageBitmap.toPixelMap()
        val width = pixelMap.width
        val height = pixelMap.height
        // Pixels are stored row by row: in a 4-wide image, index 5 maps to x=1, y=1.
        val pixels = IntArray(pixelMap.width * pixelMap.height) { index ->
            pixelMap[index % pixelMap.width, index / pixelMap.width].toArgb()
        }

        encodeImageBitmapFromPixels(width, height, pixels, quality)
    }
}

fun convertDate(dateTimeStr: String): String {
    return try {
        // Input must contain both a date and a time part
        val (datePart, timePart) = dateTimeStr.split(" ")
        // The date is day-month-year, so "05-03-2024 10:00" gives "2024 Maret 5". The list index
        // matches the month number, and a month above 12 throws and falls back.
        val (day, month, year) = datePart.split("-").map { it.toInt() }

        val namaBulan = listOf(
            "", "Januari", "Februari", "Maret", "April",
            "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"
        )

        "${year} ${namaBulan[month]} ${day}"

    } catch (e: Exception) {
        "Format tidak valid"
    }
}

fun convertDateTime(dateTimeStr: String): String {
    return try {
        val parts = dateTimeStr.split(" ")
        val (day, month, year) = parts[0].split("-").map { it.toInt() }
        // Hour and minute are zero-padded, so "05-03-2024 9:5" gives "2024 Maret 5 09:05". If the
        // time part is missing, parts[1] throws and "-" is returned.
        val (hour, minute) = parts[1].split(":").map { it.toInt() }

        val namaBulan = listOf(
            "",
            "Januari",
            "Februari",
            "Maret",
            "April",
            "Mei",
            "Juni",
            "Juli",
            "Agustus",
            "September",
            "Oktober",
            "November",
            "Desember"
        )

        "${year} ${namaBulan[month]} ${day} ${hour.toString().padStart(2, '0')}:${
            minute.toString().padStart(2, '0')
        }"

    } catch (e: Exception) {
        "-"
    }
}

fun String.onlyDateFormatted(): String {

    return try {
        // Only the first space-separated token is read, so the time part is optional.
        val (day, month, year) = this.split(" ").first().split("-").map { it.toInt() }

        val namaBulan = listOf(
            "", "Januari", "Februari", "Maret", "April",
            "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "November", "Desember"
        )

        "${year} ${namaBulan[month]} ${day}"

    } catch (e: Exception) {
        "Format tidak valid"
    }

}

/**
 * The input must be ISO 8601 with an offset. It is converted to the device's zone, so
 * "2024-03-05T20:00:00Z" on a UTC+7 device gives "06 Maret 2024". Unparseable input is returned
 * unchanged.
 */
fun String.toFormattedDate(): String {
    return try {
        // Parse string ISO 8601 ke Instant
        val instant = Instant.parse(this)

        // Ubah ke LocalDateTime di zona waktu default
        val dateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())

        // Mapping bulan ke nama
        val monthNames = mapOf(
            1 to "Januari", 2 to "Februari", 3 to "Maret", 4 to "April",
            5 to "Mei", 6 to "Juni", 7 to "Juli", 8 to "Agustus",
            9 to "September", 10 to "Oktober", 11 to "November", 12 to "Desember"
        )

        // Format: DD NamaBulan YYYY
        "${dateTime.dayOfMonth.toString().padStart(2, '0')} ${
            monthNames[dateTime.monthNumber] ?: ""
        } ${dateTime.year}"
    } catch (e: Exception) {
        this // Fallback jika parsing gagal
    }
}


/**
 * Walks the digits from right to left and inserts a dot after every third one, except before the
 * first digit, so 1234567 gives "1.234.567" and 123 gives "123".
 */
fun Int.toCurrencyGrouping(): String {
    val valueStr = this.toString()
    val numStr = StringBuilder()
    var count = 0
    for (i in valueStr.length - 1 downTo 0) {
        numStr.insert(0, valueStr[i])
        count++
        if (count % 3 == 0 && i != 0 && valueStr[i - 1] != '-') {
            numStr.insert(0, ".")
        }
    }
    return numStr.toString()
}

fun idrString(data: Int): String {
    // For example, 1500 gives "Rp. 1.500".
    return "Rp. ${data.toCurrencyGrouping()}"
}

fun formatRelativeTime(date: String): String {
    return try {
        val now = Clock.System.now()

        // Expects year first ("yyyy-MM-dd HH:mm:ss"), unlike convertDate. All three time fields
        // are required.
        val parts = date.split(" ")
        val dateParts = parts[0].split("-")
        val timeParts = parts[1].split(":")

        val year = dateParts[0].toInt()
        val month = dateParts[1].toInt()
        val day = dateParts[2].toInt()
        val hour = timeParts[0].toInt()
        val minute = timeParts[1].toInt()
        val second = timeParts[2].toInt()

        val pastLocalDateTime = LocalDateTime(year, month, day, hour, minute, second)
        // The timestamp is read as UTC, not local time.
        val pastInstant = pastLocalDateTime.toInstant(TimeZone.UTC)

        val duration = now - pastInstant

        val seconds = duration.inWholeSeconds
        val minutes = duration.inWholeMinutes
        val hours = duration.inWholeHours
        val days = duration.inWholeDays
        // Weeks, months and years are approximated from whole days using 7, 30 and 365.
        val weeks = days / 7
        val months = days / 30
        val years = days / 365

        // The first matching branch wins. For 40 days, weeks is 5 and fails its check, months is
        // 1, so the result is "1 Bulan Lalu".
        when {
            seconds < 60 -> "$seconds Detik Lalu"
            minutes < 60 -> "$minutes Menit Lalu"
            hours < 24 -> "$hours Jam Lalu"
            days < 7 -> "$days Hari Lalu"
            weeks < 5 -> "$weeks Minggu Lalu"
            years < 1 -> "$months Bulan Lalu"
            else -> "$years Tahun Lalu"
        }
    } catch (e: Exception) {
        // On any parse error, the stack trace is printed and the input string is returned as is.
        e.printStackTrace()
        date
    }
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // remember keeps one interaction source across recompositions. indication = null removes the
    // ripple but keeps the click.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}

fun String?.generateUid(): String {
    // A valid phone number becomes the prefix; otherwise the whole result is random.
    val phoneNumber = this.takeIf { it != null && isValidPhoneNumber(it) } ?: ""

    // Pads the result to 16 characters: "081234567890" gets 4 random characters. If the prefix is
    // 16 characters or longer, the range is empty and no random characters are added.
    val remainingLength = 16 - phoneNumber.length
    val charPool = ('a'..'z') + ('0'..'9')

    val randomString = (1..remainingLength).map { charPool.random() }.joinToString("")
    return phoneNumber + randomString
}

private fun isValidPhoneNumber(phone: String): Boolean {

    // Strips spaces, hyphens and parentheses, then accepts +62, 62 or 0 followed by 8 to 12
    // digits.
    val cleanNumber = phone.replace(Regex("""[\s\-()]"""), "")

    return Regex("""^(\+62|62|0)[0-9]{8,12}$""").matches(cleanNumber)
}

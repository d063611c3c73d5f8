// Stand-in for network.chaintech:kmp-date-time-picker (not served by Maven Central): only the
// `LocalDate.now()` helper that the code calls.
package network.chaintech.kmp_date_time_picker.utils

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock

/** Today's date in the device's time zone. */
fun LocalDate.Companion.now(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

/*
 * Supplies a date-picker selection policy that accepts every date and every year, so nothing is
 * ever disabled.
 */
package app.signal.id.presentation.component

import androidx.compose.material3.SelectableDates
import kotlinx.datetime.LocalDate
import network.chaintech.kmp_date_time_picker.utils.now

object SelectableDate : SelectableDates {
	private val now = LocalDate.now()

	override fun isSelectableDate(utcTimeMillis: Long): Boolean {
		return true
	}

	override fun isSelectableYear(year: Int): Boolean {
		return true
	}
}

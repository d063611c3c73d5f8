/*
 * Carries a bill code and an expiry timestamp, and derives day-month and hour-minute strings from
 * that timestamp, or null when there is none.
 */
package com.telrerix.app.data.model.response.tax

import com.telrerix.app.external.utility.DateHelper

data class TaxConfirm(
   val bill_code: String?,
   val expire: String?
){
   val date get() = if (expire != null) DateHelper().toIndonesianDateFormat(
      expire,
      "yyyy-MM-dd HH:mm:ss",
      "dd MMMM"
   ) else null
   val time get() = if (expire != null) DateHelper().toIndonesianDateFormat(
      expire,
      "yyyy-MM-dd HH:mm:ss",
      "kk:mm"
   ) else null
}

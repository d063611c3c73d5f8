package com.telrerix.app.external.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** These milliseconds since the epoch as a date in [pattern], with Indonesian month names. */
fun Long.milisToDate(pattern: String): String = SimpleDateFormat(pattern, Locale("id", "ID")).format(Date(this))

/** The whole seconds left in these milliseconds, e.g. 9400 gives "9". */
fun Long.milisToTimer(): String = TimeUnit.MILLISECONDS.toSeconds(this).toString()

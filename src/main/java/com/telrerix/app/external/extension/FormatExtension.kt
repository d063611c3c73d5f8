package com.telrerix.app.external.extension

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

private val indonesia = Locale("in", "ID")

/** An amount as rupiah text, e.g. "150000" gives "Rp 150.000"; text that is no number stays as it is. */
fun String.toRupiah(): String =
    trim().toLongOrNull()?.let { "Rp " + NumberFormat.getNumberInstance(indonesia).format(it) } ?: this

/** A "yyyy-MM-dd" date as "dd MMMM yyyy" in Indonesian, e.g. "31 Januari 2025"; other text stays as it is. */
fun String.toDisplayDate(): String = try {
    SimpleDateFormat("yyyy-MM-dd", indonesia).parse(trim())
        ?.let { SimpleDateFormat("dd MMMM yyyy", indonesia).format(it) } ?: this
} catch (e: Exception) {
    this
}

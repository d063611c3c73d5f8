package com.telrerix.app.presentation.forgotpassword.fragments

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * A factory that colours each occurrence of [text] in the message it is given, so the OTP screens
 * show the number or address the code went to in [colorRes].
 */
fun coloredTextFactory(context: Context, text: String, colorRes: Int): Spannable.Factory =
    object : Spannable.Factory() {
        override fun newSpannable(source: CharSequence): Spannable {
            val spannable = SpannableString(source)
            if (text.isEmpty()) return spannable
            var start = source.indexOf(text)
            while (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                    start, start + text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = source.indexOf(text, start + text.length)
            }
            return spannable
        }
    }

/*
 * Reformats date strings from one pattern to another, using an Indonesian locale for both parsing
 * and output. Each call builds new SimpleDateFormat objects, so the calls share no formatter
 * state. If anything throws, the method returns an empty string. It also passes FcmExecutors.o0
 * the Crashlytics instance and a builder lambda that sets the log, screen and error keys.
 */
package com.telrerix.app.external.utility

import android.annotation.SuppressLint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.KeyValueBuilder
import com.google.firebase.crashlytics.ktx.setCustomKeys
import java.text.SimpleDateFormat
import java.util.Locale

class DateHelper {
    /**
     * Because both parsing and output use this locale, month and day names in patterns are read
     * and written in Indonesian.
     */
    private val locale =  Locale("in", "ID")

    @SuppressLint("SimpleDateFormat", "NewApi")
    fun fromTimeStamp(
        timestamp: String?,
        pattern:String?
    ): String {
        var date = ""
        try {
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
            // A null pattern throws here, which leads to an empty result.
            val outputDateFormat = SimpleDateFormat(pattern, locale)
            // A null timestamp becomes an empty string, which fails to parse and so ends up in the
            // catch branch.
            val value = inputDateFormat.parse(timestamp?:"")
            date = if (value != null) outputDateFormat.format(value) else ""
        }catch (e: Exception){
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKeys { builder: KeyValueBuilder ->
                builder.key("log", "Error converting date from timestamp")
                builder.key("screen", DateHelper::class.simpleName.toString())
                e.printStackTrace()
                builder.key("error", e.toString())
            }
        }
        return date?: ""
    }

    @SuppressLint("SimpleDateFormat")
    fun toIndonesianDateFormat(
        timestamp: String?,
        input:String,
        output:String
    ): String = try {
        val inputDateFormat = SimpleDateFormat(input, locale)
        val outputDateFormat = SimpleDateFormat(output, locale)
        val value = inputDateFormat.parse(timestamp?:"")
        if (value != null) outputDateFormat.format(value) else ""
    } catch ( e: Exception){
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKeys { builder: KeyValueBuilder ->
            builder.key("log", "Error IndonesianDateFormat")
            builder.key("screen", DateHelper::class.simpleName.toString())
            e.printStackTrace()
            builder.key("error", e.toString())
        }
        ""
    }
}

/*
 * Adds Crashlytics custom keys for a failure to show the user's location: a fixed message, the
 * HomeFragment screen name and the full stack trace, which it also prints.
 */
package com.telrerix.app.presentation.home.view

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

class CurrentLocationErrorLog(private val error: Exception) :
    (KeyValueBuilder) -> Unit {
    override fun invoke(keyValueBuilder: KeyValueBuilder) {
        keyValueBuilder.key("log", "Error while showing user location")
        keyValueBuilder.key("screen", HomeFragment::class.simpleName.toString())
        // printStackTrace writes to standard error only, so the trace reaches Crashlytics through
        // the "error" key below.
        error.printStackTrace()
        keyValueBuilder.key("error", error.stackTraceToString())
    }
}

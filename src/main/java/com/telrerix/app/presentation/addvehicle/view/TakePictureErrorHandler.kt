/*
 * Fills Crashlytics custom keys for a failed EKTP photo capture: a fixed log message, the
 * AddVehicleActivity screen name and the exception text. It also prints the stack trace.
 */
package com.telrerix.app.presentation.addvehicle.view

import com.google.firebase.crashlytics.KeyValueBuilder

internal class TakePictureErrorHandler(private val error: Exception) : (KeyValueBuilder) -> Unit {

    override fun invoke(builder: KeyValueBuilder) {
        builder.key("log", "Error while taking EKTP photo")
        builder.key("screen", AddVehicleActivity::class.simpleName.toString())
        error.printStackTrace()
        builder.key("error", error.toString())
    }
}

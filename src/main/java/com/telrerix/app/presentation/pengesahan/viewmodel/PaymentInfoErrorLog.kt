/*
 * Builds the Crashlytics key set for payment-info failures, recording error.toString() rather than
 * a full stack trace string.
 */
package com.telrerix.app.presentation.pengesahan.viewmodel

import com.google.firebase.crashlytics.KeyValueBuilder

fun paymentInfoErrorLog(error: Exception): KeyValueBuilder.() -> Unit = {
    key("log", "Error while fetching payment info")
    key("screen", PengesahanViewModel::class.simpleName.toString())
    error.printStackTrace()
    key("error", error.toString())
}

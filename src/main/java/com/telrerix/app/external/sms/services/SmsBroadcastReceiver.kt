/*
 * Turns SMS Retriever broadcasts into listener callbacks: a successful retrieval hands the
 * six-digit code of the message to the listener, and a timeout calls onTimeout.
 */
package com.telrerix.app.external.sms.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver  : BroadcastReceiver() {
    /**
     * Must be set before the broadcast arrives, because while it is null every result is dropped.
     */
    var listener: SmsRetrieverListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            val status = (extras?.get(SmsRetriever.EXTRA_STATUS)) as Status
            // Any status other than SUCCESS or TIMEOUT is ignored, and no callback is made.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = (extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE)) as String
                    // The code is the first standalone six-digit number; digits inside the app hash
                    // or in other numbers are left out
                    val otp = "\\b[0-9]{6}\\b".toRegex().find(message)?.value.orEmpty()
                    // For example, "Kode 123456 berlaku 5 menit FA+9qCX9VSu" reaches the listener
                    // as "123456".
                    listener?.onReceive(otp)
                }
                CommonStatusCodes.TIMEOUT -> listener?.onTimeout()
            }
        }
    }

    interface SmsRetrieverListener {
        fun onReceive(code: String)
        fun onTimeout()

    }
}

/*
 * Turns SMS Retriever broadcasts into listener callbacks: a successful retrieval hands the digits
 * of the message to the listener, and a timeout calls onTimeout.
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
                    // Keep only the digits of the message as the code
                    val otp = message.replace("[^0-9]".toRegex(),"")
                    // For example, "Code 12-34" reaches the listener as "1234".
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

/*
 * Sets the Crashlytics custom keys "log" and "error" on the given builder, printing the
 * exception's stack trace between the two keys.
 */
package com.telrerix.app.data.network.httpclient

import com.google.firebase.crashlytics.ktx.KeyValueBuilder

class HttpClientErrorLogLambda(private val error: Exception) : (KeyValueBuilder) -> Unit {
    override fun invoke(keyValueBuilder: KeyValueBuilder) {
        keyValueBuilder.apply {
            key("log", "Error network interceptor")
            error.printStackTrace()
            key("error", error.toString())
        }
    }
}

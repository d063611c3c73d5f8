/*
 * Stand-in for firebase-crashlytics-ktx (not served by Maven Central): sets custom keys on the
 * served FirebaseCrashlytics, one key at a time.
 */
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}

fun FirebaseCrashlytics.setCustomKeys(init: (KeyValueBuilder) -> Unit) {
    init(KeyValueBuilder(this))
}

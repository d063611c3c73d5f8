package com.telrerix.app.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.crashlytics.setCustomKeys
import com.telrerix.app.domain.session.AppSession

/**
 * Sends a custom log to Crashlytics: the keys set in [keys], and, with an [appSession], the
 * logged-in user's account number as the user id.
 */
fun FirebaseCrashlytics.sendCustomLog(appSession: AppSession? = null, keys: KeyValueBuilder.() -> Unit) {
    appSession?.userProfile?.account_no?.let { setUserId(it) }
    setCustomKeys(keys)
    log("custom log")
}

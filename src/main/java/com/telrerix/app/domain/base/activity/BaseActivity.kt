package com.telrerix.app.domain.base.activity

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder
import com.telrerix.app.domain.router.RouterNavigation
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.utils.sendCustomLog
import org.koin.android.ext.android.inject
import unnamed.ViewBindingDelegate

/**
 * Base of the View app's activities: the router, the session and Crashlytics come from Koin on
 * first use.
 */
abstract class BaseActivity : AppCompatActivity() {

    val router: RouterNavigation by inject()
    val appSession: AppSession by inject()
    val crashlytics: FirebaseCrashlytics by inject()

    /** Inflates the binding on first read and sets it as the content view. */
    fun <T : ViewBinding> viewBinding(bindingClass: Class<T>) = ViewBindingDelegate(bindingClass)

    /** A null message shows an empty toast, as the device's Toast does with null text. */
    fun showMessage(message: String?) {
        Toast.makeText(this, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }

    fun showLongMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun sendCustomLog(
        crashlytics: FirebaseCrashlytics,
        appSession: AppSession,
        keys: KeyValueBuilder.() -> Unit
    ) = crashlytics.sendCustomLog(appSession, keys)
}

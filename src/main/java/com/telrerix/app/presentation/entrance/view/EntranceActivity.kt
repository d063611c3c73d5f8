/*
 * Shows a splash screen with the app version, then schedules EntranceStartupRunnable on the main
 * thread after 2000 ms. An exception thrown while scheduling is sent through sendCustomLog with
 * log, screen and error keys.
 */
package com.telrerix.app.presentation.entrance.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Explode
import android.view.Window
import com.telrerix.app.databinding.ActivityEntranceBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.external.extension.showAppVersion
import unnamed.EntranceStartupRunnable

class EntranceActivity : BaseActivity() {

    private val binding by viewBinding(ActivityEntranceBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Android needs requestFeature before the content view is set, so this block runs before
        // super.onCreate and before the binding is first used.
        with(window) {
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            exitTransition = Explode()
        }

        super.onCreate(savedInstanceState)

        binding.tvVersion.showAppVersion()

        try {
            // The 2000 ms delay is how long the splash stays up before EntranceStartupRunnable
            // runs.
            Handler(Looper.getMainLooper()).postDelayed(EntranceStartupRunnable(this), 2000)
        } catch (e: Exception) {
            sendCustomLog(crashlytics, appSession) {
                key("log", "Error while showing splashscreen")
                key("screen", EntranceActivity::class.simpleName.toString())
                e.printStackTrace()
                key("error", "$e")
            }
        }
    }
}

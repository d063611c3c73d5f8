/*
 * Application class that runs once per process. attachBaseContext, which runs before onCreate,
 * calls MultiDexInstaller unless its installed flag is already set. onCreate then starts Koin,
 * creates a high-importance notification channel on API 26 and up, turns on TooLargeTool logging
 * inside debugOnly, and turns night mode off.
 */
package com.telrerix.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.signal.id.R
import com.gu.toolargetool.TooLargeTool
import com.telrerix.app.external.utility.OSUtility
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import unnamed.AppModules
import unnamed.MultiDexInstaller

class SignalApplication : Application() {

    /**
     * Installs MultiDex before [onCreate] runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The installed flag stops a second install when the method runs again in the same
        // process.
        if (!MultiDexInstaller.installed) {
            try {
                // A RuntimeException from reading applicationInfo becomes null, so the install is
                // skipped without an error.
                val _appInfo = try {
                    applicationInfo
                } catch (e: RuntimeException) {
                    null
                }
                if (_appInfo != null) {
                    MultiDexInstaller.install(
                        this,
                        File(_appInfo.sourceDir),
                        File(_appInfo.dataDir),
                        "secondary-dexes",
                        "",
                        true
                    )
                }
            } catch (e: Exception) {
                // Any install failure stops startup. Only the message of the original exception is
                // kept, not its cause.
                throw RuntimeException("MultiDex installation failed (${e.message}).")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Koin starts before the rest of onCreate runs.
        initializeKoin()

        OSUtility()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelName = getString(R.string.notification_channel_name)
            val channelDescription = getString(R.string.notification_channel_description)
            val channelImportance = NotificationManager.IMPORTANCE_HIGH
            // The localized channel name is also the channel ID, so a different locale or new
            // resource text gives a different channel.
            val channel = NotificationChannel(channelName, channelName, channelImportance).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
                description = channelDescription
            }

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.createNotificationChannel(channel)
        }

        debugOnly {
            TooLargeTool.startLogging(this)
        }

        // Switch to mode 1 (night mode off); AppCompat applies it to every live activity.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun initializeKoin() {
        startKoin {
            debugOnly {
                // The Koin logger is added only inside debugOnly, and it logs at ERROR level.
                androidLogger(Level.ERROR)
            }
            androidContext(this@SignalApplication)
            modules(AppModules.all)
        }
    }
}

/*
 * Supplies the Android side of shared expect declarations: the platform name, an on-disk Ktor HTTP
 * cache, app name and version from PackageManager, text style, screen size in dp, and Koin
 * startup. Every context-based function reads AppContextHolder.context, so each one relies on
 * SignalApp having initialized the holder first. Lookups that can fail return a fallback string
 * instead of throwing.
 */
package app.signal.id

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.signal.id.di.appModule
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

fun getPlatform(): Platform = AndroidPlatform()

fun getPlatformStr(): String = "android"

/**
 * A fixed constant, independent of the manifest version that getAppVersion reads.
 */
val versionPlatformStr: String get() = "1.0.0"

/**
 * Responses go to Ktor's public storage, kept as files under cacheDir/myAppCache so they survive
 * process restarts; the directory is created first when it is missing.
 */
fun HttpClientConfig<*>.setupHttpCache() {
    install(HttpCache) {
        val cacheDir = File(
            AppContextHolder.context.cacheDir, "myAppCache"
        )
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        publicStorage(
            FileStorage(
                cacheDir
            )
        )
    }
}

fun showToast(message: String) {
    Toast.makeText(
        AppContextHolder.context, message, Toast.LENGTH_SHORT
    ).show()
}

val platformTextStyle: PlatformTextStyle = PlatformTextStyle(includeFontPadding = false)

/**
 * Any failure, such as a missing package, gives "Unknown"; a null versionName gives the other
 * fallback string.
 */
fun getAppVersion(): String {
    return try {
        val context = AppContextHolder.context
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName ?: "Unkown"
    } catch (e: Exception) {
        "Unknown"
    }
}

fun getAppVersionCode(): String {
    return try {
        val context = AppContextHolder.context
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionCode.toString()
    } catch (e: Exception) {
        "Unknown"
    }
}

fun getAppName(): String? {
    return try {
        val context = AppContextHolder.context
        val applicationInfo = context.applicationInfo
        val packageManager = context.packageManager
        packageManager.getApplicationLabel(applicationInfo).toString()
    } catch (e: Exception) {
        "Unknown"
    }
}

/**
 * The null check makes this idempotent, because Koin throws when startKoin runs while an instance
 * is already active.
 */
fun initKoin() {
    if (GlobalContext.getOrNull() == null) {
        GlobalContext.startKoin {
            androidContext(AppContextHolder.context)
            modules(appModule)
        }
    }
}

@Composable
fun getScreenWidth(): Dp {
    // Reading LocalConfiguration makes callers recompose when the configuration changes, for
    // example on rotation.
    return LocalConfiguration.current.screenWidthDp.dp
}

@Composable
fun getScreenHeight(): Dp {
    return LocalConfiguration.current.screenHeightDp.dp
}

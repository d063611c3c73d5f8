/*
 * Sets up the single Android screen for the shared Compose app: it starts Koin, asks for
 * notification permission, registers a storage-permission launcher, picks the orientation, makes
 * the system bars transparent, checks for updates, then renders App(). Text is held at font scale
 * 1 in three places: the activity metrics, the application metrics and Compose's LocalDensity. On
 * Android 10 and below it also replaces the display density with one derived from the raw pixel
 * size. The companion lets shared code request storage permission through whichever activity last
 * registered the launcher. The same resets rerun on configuration changes.
 */
package app.signal.id

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.core.view.WindowCompat
import app.signal.id.shared.InAppUpdateManager
import com.mmk.kmpnotifier.permission.permissionUtil

class MainActivity : ComponentActivity() {

    private lateinit var inAppUpdateManager: InAppUpdateManager

    private var storageLauncher: androidx.activity.result.ActivityResultLauncher<String>? = null

    /**
     * Static state outlives the activity; each onCreate overwrites the launcher, so requests go
     * through the most recently created instance.
     */
    companion object {
        private var permissionLauncher: androidx.activity.result.ActivityResultLauncher<String>? =
            null
        private var permissionCallback: ((Boolean) -> Unit)? = null

        /**
         * A second call before the result arrives replaces the earlier callback, which then never
         * fires; if no activity has registered a launcher yet, nothing launches and the callback
         * waits.
         */
        fun requestStoragePermission(callback: (Boolean) -> Unit) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                callback(true)
                return
            }
            permissionCallback = callback
            permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initKoin skips startup when Koin is already running, so a recreated activity does not
        // start it twice.
        initKoin()
        permissionUtil().value.askNotificationPermission()

        // Register permission launcher
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionCallback?.invoke(isGranted)
            // Cleared after delivery so each request's callback fires at most once.
            permissionCallback = null

            if (!isGranted) {
                Toast.makeText(
                    this,
                    "Izin penyimpanan diperlukan untuk menyimpan dokumen",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        storageLauncher = permissionLauncher

        enableEdgeToEdge()
        resetFontScale() // use this first  for mobile setting
        // The boundary here is <= Q, while resetFontScale uses < Q, so on Android 10 itself the
        // density is rewritten but the font scale is only changed in memory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            resetDisplayDensityLegacy()
        }
        // Paksa portrait untuk layar kecil (phone)
        val smallestWidth = resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
        // screenLayout masked with SIZE_MASK is a size bucket from SMALL (1) to XLARGE (4), not a
        // width; a LARGE (3) screen is locked to portrait and only XLARGE (4) follows the sensor.
        requestedOrientation = if (smallestWidth <= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT  // Portrait untuk phone
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR  // Auto untuk tablet
        }


        // Make system bars transparent and adjust content
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        AppContextHolder.setActivity(this)

        // A new manager and update check on every onCreate, so each recreation of the activity
        // checks again.
        inAppUpdateManager = InAppUpdateManager()
        inAppUpdateManager.checkForUpdate()

        setContent {
            // Compose reads density from LocalDensity, not from the Resources edited above;
            // fontScale 1 here makes 16.sp render as 16.dp whatever the system font size.
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = resources.displayMetrics.density,
                    fontScale = 1f // Prevent font scaling
                )
            ) {
                App()
            }
        }
    }

    /**
     * Sets fontScale to 1 so scaledDensity equals density. Below Android 10 the change is applied
     * through updateConfiguration; from 10 on only the metrics objects are edited in place.
     * Exceptions are only printed, so startup continues with the system scale.
     */
    private fun resetFontScale() {
        try {
            val configuration = resources.configuration
            val metrics = resources.displayMetrics

            // Paksa font scale ke 1.0
            configuration.fontScale = 1.0f
            metrics.scaledDensity = metrics.density * configuration.fontScale

            // Untuk Android < 10, update langsung
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                resources.updateConfiguration(configuration, metrics)
            } else {
                // Android 10+: Gunakan pendekatan berbeda
                @Suppress("DEPRECATION")
                metrics.scaledDensity = metrics.density
            }

            // Reset untuk application context juga
            val appResources = applicationContext.resources
            val appMetrics = appResources.displayMetrics

            configuration.fontScale = 1.0f
            appMetrics.scaledDensity = appMetrics.density
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                appResources.updateConfiguration(configuration, appMetrics)
            }

            // Debugging info
            println("===== FONT SCALE RESET (Android ${Build.VERSION.SDK_INT}) =====")
            println("Font Scale: ${configuration.fontScale}")
            println("Scaled Density: ${metrics.scaledDensity}")
            println("============================================================")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes a dpi guessed from the pixel size into the activity Configuration, reloads the
     * metrics from the display, overrides metrics.density, then repeats for the application
     * Resources.
     */
    private fun resetDisplayDensityLegacy() {
        try {
            val configuration = resources.configuration
            val metrics = resources.displayMetrics

            // Dapatkan densityDpi default untuk perangkat
            val defaultDensityDpi = getDefaultDensityDpiForDevice()

            // Reset densityDpi di Configuration
            if (configuration.densityDpi != defaultDensityDpi) {
                configuration.densityDpi = defaultDensityDpi
            }

            // Update DisplayMetrics dengan density yang benar
            val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
            // getMetrics refills size and density from the display, so density has to be set after
            // this call.
            windowManager.defaultDisplay.getMetrics(metrics)

            // 160 dpi is the baseline for density 1.0: 480 dpi gives 3.0 and 320 gives 2.0.
            metrics.density = configuration.densityDpi / 160f
            resources.updateConfiguration(configuration, metrics)

            // Untuk application context
            val appResources = applicationContext.resources
            val appMetrics = appResources.displayMetrics

            configuration.densityDpi = defaultDensityDpi
            appMetrics.density = defaultDensityDpi / 160f
            appResources.updateConfiguration(configuration, appMetrics)

            // Debugging info
            println("===== DENSITY RESET (Android ${Build.VERSION.SDK_INT}) =====")
            println("DensityDpi: ${configuration.densityDpi}")
            println("Density: ${metrics.density}")
            println("=========================================================")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the real pixel size, system bars included, to a dpi bucket. Branches are tried top-down
     * and either dimension alone qualifies. Example: 1080×2340 fails both tests of the first
     * branch, then 1080 ≥ 1080 gives 480.
     */
    private fun getDefaultDensityDpiForDevice(): Int {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()

        // Gunakan getRealMetrics untuk mendapatkan ukuran layar asli
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        return when {
            // XXXHDPI (640dpi) - untuk layar QHD+
            widthPixels >= 1440 || heightPixels >= 2560 -> 640

            // XXHDPI (480dpi) - untuk layar FHD
            widthPixels >= 1080 || heightPixels >= 1920 -> 480

            // XHDPI (320dpi) - untuk layar HD
            widthPixels >= 720 || heightPixels >= 1280 -> 320

            // HDPI (240dpi) - untuk layar lebih kecil
            widthPixels >= 480 || heightPixels >= 800 -> 240

            // MDPI (160dpi) - untuk layar sangat kecil
            else -> 160
        }
    }

    /**
     * Runs only for changes the activity handles itself; otherwise the activity is recreated and
     * onCreate applies the same resets.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Reset saat configuration berubah (misal saat resize atau rotate)
        resetFontScale()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            resetDisplayDensityLegacy()
        }
    }

    /**
     * The new intent is not passed to setIntent, so getIntent() still returns the launching
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        if (permissionLauncher === storageLauncher) {
            permissionLauncher = null
        }
        storageLauncher = null
        super.onDestroy()
    }

}

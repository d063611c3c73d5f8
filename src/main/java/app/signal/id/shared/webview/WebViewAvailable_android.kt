/*
 * Tells whether this device can show a WebView: CookieManager needs the system WebView provider
 * and throws when it is missing or disabled.
 */
package app.signal.id.shared.webview

import android.webkit.CookieManager

fun isWebViewAvailable(): Boolean = try {
    CookieManager.getInstance()
    true
} catch (e: Exception) {
    false
}

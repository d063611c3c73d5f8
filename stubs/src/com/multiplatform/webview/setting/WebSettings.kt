/*
 * Stand-in for compose-webview-multiplatform's settings (not served here): the Android settings
 * the callers set, applied to the platform WebView by the WebView stand-in.
 */
package com.multiplatform.webview.setting

class WebSettings {
    var isJavaScriptEnabled: Boolean = true
    val androidWebSettings: PlatformWebSettings.AndroidWebSettings = PlatformWebSettings.AndroidWebSettings()
}

sealed class PlatformWebSettings {
    class AndroidWebSettings : PlatformWebSettings() {
        var allowProtectedMedia: Boolean = false
        var allowMidiSysexMessages: Boolean = false
    }
}

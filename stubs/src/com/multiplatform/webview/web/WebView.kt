/*
 * Stand-in for compose-webview-multiplatform's WebView (not served here): a composable over the
 * platform android.webkit.WebView that loads the HTML held by its state.
 */
package com.multiplatform.webview.web

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView as AndroidWebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.setting.WebSettings

/**
 * Keeps the page as a plain HTML String, where the library's WebViewState holds a WebContent, and
 * keeps only the settings, with no loading state, page title or last loaded URL.
 */
class WebViewState(data: String) {
    /** The HTML to show; setting it reloads the view. */
    var content: String by mutableStateOf(data)
    val webSettings: WebSettings = WebSettings()
}

@Composable
fun rememberWebViewStateWithHTMLData(data: String): WebViewState {
    val state = remember { WebViewState(data) }
    state.content = data
    return state
}

@Composable
fun WebView(state: WebViewState, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            AndroidWebView(context).apply {
                // Grants only the protected resources that the Android settings allow.
                webChromeClient = object : WebChromeClient() {
                    override fun onPermissionRequest(request: PermissionRequest) {
                        val android = state.webSettings.androidWebSettings
                        val granted = request.resources.filter {
                            (it == PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID && android.allowProtectedMedia) ||
                                (it == PermissionRequest.RESOURCE_MIDI_SYSEX && android.allowMidiSysexMessages)
                        }
                        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
                    }
                }
            }
        },
        modifier = modifier,
        update = { view ->
            view.settings.javaScriptEnabled = state.webSettings.isJavaScriptEnabled
            view.loadDataWithBaseURL(null, state.content, "text/html", "UTF-8", null)
        }
    )
}

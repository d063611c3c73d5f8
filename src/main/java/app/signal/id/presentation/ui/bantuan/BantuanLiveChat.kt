/*
 * Starts live chat from a topic item by passing its four arguments unchanged to startLiveChat.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.runtime.MutableState

/** Mulai live chat dari item topik bantuan. */
suspend fun startLiveChatFromTopik(
    webViewAvailable: Boolean,
    chatErrorMessage: MutableState<String>,
    chatError: MutableState<Boolean>,
    webViewError: MutableState<Boolean>
) {
    // This suspends until startLiveChat returns, and because the error values are MutableState,
    // startLiveChat can set them for the caller to read.
    startLiveChat(
        webViewAvailable,
        chatErrorMessage,
        chatError,
        webViewError
    )
}

/*
 * Voyager screen that draws the chat view by handing its whole body to ChatContent.
 */
package app.signal.id.presentation.ui.chat

import androidx.compose.runtime.Composable
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen

class ChatScreen : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        ChatContent()
    }
}

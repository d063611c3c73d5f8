/*
 * Voyager screen whose only job is to render NotificationContent as its body.
 */
package app.signal.id.presentation.ui.notification

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

class NotificationScreen : Screen {

    @Composable
    override fun Content() {
        NotificationContent()
    }

}

/*
 * Routes system back presses to handler while this composable is composed.
 */
package app.signal.id.shared

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun onBackPress(handler: () -> Unit) {
    BackHandler { handler() }
}

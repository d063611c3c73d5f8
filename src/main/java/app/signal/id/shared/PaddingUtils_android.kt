/*
 * Android versions of the shared padding modifiers, each delegating to the matching Compose
 * window-insets modifier so content clears the navigation bar, status bar or both.
 */
package app.signal.id.shared

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

fun Modifier.platformNavigationBarsPadding(): Modifier =
    this.navigationBarsPadding()

fun Modifier.platformStatusBarsPadding(): Modifier =
    this.statusBarsPadding()

fun Modifier.platformSystemBarsPadding(): Modifier =
    this.systemBarsPadding()

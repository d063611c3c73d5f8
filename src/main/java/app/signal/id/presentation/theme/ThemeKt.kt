/*
 * Wraps content in MaterialTheme with the AppColors light scheme and SignalTypography, so
 * descendants read them through MaterialTheme.
 */
package app.signal.id.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not passed here keep the Material 3 light defaults.
 */
val AppColors = lightColorScheme(
    primary = ColorPrimary,
    onPrimary = ColorBlack,
    secondary = ColorPrimary,
    background = ColorWhite,
    surface = ColorWhite,
    error = ColorRed
)

@Composable
fun SignalTheme(
    content: @Composable () -> Unit
) {

    MaterialTheme(
        colorScheme = AppColors,
        typography = SignalTypography(),
        content = content
    )
}

/*
 * Builds the app's Material 3 typography around one bundled font. PlusJakartaSansFamily loads
 * three weights of that font from the generated resources. SignalTypography calls it and applies
 * the family to all fifteen Material text styles, along with a fixed line height and the shared
 * platformTextStyle. Both functions are composable, so they must be called during composition. The
 * family is rebuilt on every call rather than cached here.
 */
package app.signal.id.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.signal.id.platformTextStyle

import org.jetbrains.compose.resources.Font

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.plusjakartasans_bold
import signal.composeapp.generated.resources.plusjakartasans_medium
import signal.composeapp.generated.resources.plusjakartasans_regular

/**
 * Only Normal, Medium and Bold are registered, so any weight a style asks for is resolved from
 * these three fonts.
 */
@Composable
fun PlusJakartaSansFamily() = FontFamily(
    Font(Res.font.plusjakartasans_regular, FontWeight.Normal),
    Font(Res.font.plusjakartasans_medium, FontWeight.Medium),
    Font(Res.font.plusjakartasans_bold, FontWeight.Bold)
)

@Composable
fun SignalTypography() = Typography().run {
    // Loading the family once inside run means all fifteen copies below share the same FontFamily
    // instance.
    val family = PlusJakartaSansFamily()
    // Only the font family, line height and platform style are replaced, so size, weight and
    // letter spacing keep Material's defaults. Every style gets a 20.sp line height whatever its
    // size. For example, bodyLarge keeps its 16.sp text, but its line height drops from 24.sp to
    // 20.sp.
    copy(
        displayLarge = displayLarge.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        displayMedium = displayMedium.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        displaySmall = displaySmall.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        headlineLarge = headlineLarge.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        headlineMedium = headlineMedium.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        headlineSmall = headlineSmall.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        titleLarge = titleLarge.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        titleMedium = titleMedium.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        titleSmall = titleSmall.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        bodyLarge = bodyLarge.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        bodyMedium = bodyMedium.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        bodySmall = bodySmall.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        labelLarge = labelLarge.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        labelMedium = labelMedium.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle),
        labelSmall = labelSmall.copy(fontFamily = family, lineHeight = 20.sp, platformStyle = platformTextStyle)
    )
}

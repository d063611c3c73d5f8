/*
 * Defines the app's shared palette as top-level Compose colors and gradient brushes, which
 * ThemeKt's color scheme and the screens read directly. Several values alias others, so editing
 * one base color also changes every name that points to it.
 */
package app.signal.id.presentation.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val ColorGreen = Color(0xFF1AAC40)
val ColorBlack = Color(0xFF1E1F24)

val ColorDarkBlue = Color(0xFF0F376E)
val ColorGrey = Color(0xFF6E7279)
val ColorDarkGrey = Color(0xFF57575F)
val ColorLightGrey = Color(0xFF919EAB)
val ColorWarning = Color(0xFFDF7B33)
val ColorInfo = Color(0xFF00AEEB)
val ColorWhite = Color(0xFFFFFFFF)
val ColorTextPrimary = Color(0xFF001C64)
/**
 * An alias rather than a separate literal: any change to ColorLightGrey also changes placeholders.
 */
val ColorPlaceholder = ColorLightGrey

val ColorPrimary = Color(0xFF0047AF)
val ColorPrimary300 = Color(0xFFBFDAFF)
val ColorPrimary200 = Color(0xFFF2F6FB)
val ColorTextDarkGray = Color(0xFF62636B)
val ColorTextGreen = Color(0xFF10AD4F)
val ColorGrayVariant6F = Color(0xFF6F6F6F)
val ColorGrayVariant8C = Color(0xFF8C8C97)
val ColorRed = Color(0xFFFF0707)

val ColorSecondary = Color(0xFFFFCD4F)
val ColorLightWhite = Color(0xFFFBFBFF)
val ColorDarkWhite = Color(0xFFF7F8F8)
val unfocusedContainerColor = Color(0xFFF8F8F8)
/**
 * Tracks ColorWhite, so it matches the white surface and background of AppColors.
 */
val focusedContainerColor = ColorWhite
val focusedIndicatorColor = Color.Black
val unfocusedIndicatorColor = Color(0xFFDBDCDC)

val bannerFocusedIndicatorColor = Color(0xFF2A6CC7)
val bannerUnfocusedIndicatorColor = Color(0xFFADD4FF)

val uncheckedColor = Color(0xFF123A6D)

val Dark600Color = Color(0xFF28303D)

/**
 * Same value as ColorLightGrey but a separate literal, so editing one leaves the other unchanged.
 */
val GrayButtonColor = Color(0xFF919EAB)
val TextPrimary = Color(0xFF212B36)
val TextDarkGray = Color(0xFF637381)
val SuccessColor = Color(0xFF27AE60)
val LineColor = Color(0xFFF0F0F0)
val yellowColor = Color(0xFFFBF1EB)
val boldYellowColor = Color(0xFFDF7B33)

val primaryLight = Color(0xFFBFDAFF)
val processColor = Color(0xFFFF9411)

val selesaiColor = Color(0xFF0D3163)
val pengirimanColor = Color(0xFF3FC03B)
val gagalColor = Color(0xFFCF3F24)

val pembayaranBerhasilColor = Color(0xFF188130)
val selesaiTransaksiColor = Color(0xFF001C64)
val dokumenDiprosesColor = Color(0xFFDF7B33)
val prosesPengirimanColor = Color(0xFF006285)

val kedaluarsaColor = Color(0xFF7A2515)

val backgroundPrimaryButton = Color(0xFF2492FF)
/**
 * Equal to backgroundPrimaryButton, so gradientBackgroundButton currently draws a single flat
 * color.
 */
val backgroundPrimaryLightButton = Color(0xFF2492FF)

val backgroundBlue = Color(0xFFEAF2FF)
val backgroundCream = Color(0xFFFFF5E5)

val blueLinear = Color(0xFF003581)

/**
 * Without start and end bounds, horizontalGradient spreads these three stops evenly across the
 * drawn width, from left to right.
 */
val gradientBackgroundDetailVehicleColor = Brush.horizontalGradient(
    listOf(backgroundBlue, ColorWhite, backgroundCream)
)

val gradientBackgroundCekRanmorColor = Brush.horizontalGradient(
    listOf(ColorPrimary, blueLinear)
)

/**
 * The stops are evenly spaced from top to bottom, so ColorPrimary fades out by mid-height and the
 * lower half stays transparent.
 */
val gradientHeaderHome = Brush.verticalGradient(
    listOf(
        ColorPrimary,
        // Only the lower 32 bits are used as ARGB, so this stop is fully transparent
        Color(0xFF00B2F600),
        Color.Transparent
    )
)

/**
 * With linearGradient's default start and end, the stops run diagonally from the top-left corner
 * to the bottom-right.
 */
val gradientCekPajak = Brush.linearGradient(
    listOf(
        Color(0xFFFFFEF6),
        Color(0xFFEBF3FF),
        Color.Transparent
    )
)

val gradientBackgroundButton =  Brush.verticalGradient(
    listOf(
        backgroundPrimaryLightButton,
        backgroundPrimaryButton
    )
)

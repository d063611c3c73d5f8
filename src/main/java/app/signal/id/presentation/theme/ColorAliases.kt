package app.signal.id.presentation.theme

/*
 * The screens import the colours of ColorKt.kt under a second spelling (colorPrimary for
 * ColorPrimary, DokumenDiprosesColor for dokumenDiprosesColor). These are the same values under
 * those names; they sit in their own file because both spellings share one JVM getter name.
 */

val colorWhite = ColorWhite
val colorPrimary = ColorPrimary
val lineColor = LineColor
val colorTextDarkGray = ColorTextDarkGray
val colorDarkGrey = ColorDarkGrey
val colorTextPrimary = ColorTextPrimary
val colorGrey = ColorGrey
val colorGreen = ColorGreen
val colorGrayVariant8C = ColorGrayVariant8C
val textDarkGray = TextDarkGray
val grayButtonColor = GrayButtonColor
val colorLightGrey = ColorLightGrey
val colorBlack = ColorBlack
val dark600Color = Dark600Color
val successColor = SuccessColor
val colorWarning = ColorWarning
val colorTextGreen = ColorTextGreen
val colorPlaceholder = ColorPlaceholder
val colorDarkWhite = ColorDarkWhite
val colorDarkBlue = ColorDarkBlue
val colorPrimary300 = ColorPrimary300
val colorPrimary200 = ColorPrimary200
val textPrimary = TextPrimary
val colorRed = ColorRed
val FocusedContainerColor = focusedContainerColor
val DokumenDiprosesColor = dokumenDiprosesColor
val GradientBackgroundDetailVehicleColor = gradientBackgroundDetailVehicleColor

/*
 * Defines reusable composable lambdas for a verification form: a required-field label, an error
 * text and two camera prompts used as AnimatedVisibility content, and a save-button label.
 */
package app.signal.id.presentation.ui.register.third

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import app.signal.id.presentation.theme.colorWhite

val `nikLabel`: @Composable () -> Unit = {
  Text(
      buildAnnotatedString {
        // The gray field name and red asterisk are built as one annotated string, so both share
        // the 14sp style but keep their own colors.
        withStyle(style = SpanStyle(color = Color.Gray)) { append("NIK") }
        withStyle(style = SpanStyle(color = Color.Red)) { append("*") }
      },
      style = TextStyle(fontSize = 14.sp))
}

/**
 * The AnimatedVisibilityScope receiver fits the content slot of AnimatedVisibility, which animates
 * the message in and out.
 */
val `nikErrorMessage`: @Composable AnimatedVisibilityScope.() -> Unit = {
  Text(
      text = "NIK tidak valid",
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall)
}

/**
 * Both camera prompts use the theme's error color and bodySmall style, the same as the NIK
 * message.
 */
val `ktpCameraMessage`: @Composable AnimatedVisibilityScope.() -> Unit = {
  Text(
      text = "Silahkan hidupkan kamera untuk verifikasi KTP terlebih dahulu.",
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall)
}

val `selfieCameraMessage`: @Composable AnimatedVisibilityScope.() -> Unit = {
  Text(
      text = "Silahkan hidupkan kamera untuk verifikasi foto selfie terlebih dahulu.",
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall)
}

val `simpanButtonLabel`: @Composable RowScope.() -> Unit = {
  Text("Simpan", color = colorWhite, style = MaterialTheme.typography.labelLarge)
}

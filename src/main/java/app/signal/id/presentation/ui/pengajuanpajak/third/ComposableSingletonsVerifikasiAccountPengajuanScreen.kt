/*
 * Holds three shared composable lambdas with fixed Indonesian text: two small error messages
 * asking the user to turn on the camera, and one white button label.
 */
package app.signal.id.presentation.ui.pengajuanpajak.third

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.signal.id.presentation.theme.colorWhite

public object ComposableSingletonsVerifikasiAccountPengajuanScreen {
  /**
   * Its AnimatedVisibilityScope receiver limits it to AnimatedVisibility content. It uses the
   * theme's error colour for the ID card (KTP) prompt.
   */
  internal val ktpCameraOffMessage: @Composable AnimatedVisibilityScope.() -> Unit =
      @Composable {
    Text(
      text = "Silahkan hidupkan kamera untuk verifikasi KTP terlebih dahulu.",
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall,
    )
  }

  /**
   * Same style and scope as the KTP message; only the text differs, naming the selfie photo
   * instead.
   */
  internal val selfieCameraOffMessage: @Composable AnimatedVisibilityScope.() -> Unit =
      @Composable {
    Text(
      text = "Silahkan hidupkan kamera untuk verifikasi foto selfie terlebih dahulu.",
      color = MaterialTheme.colorScheme.error,
      style = MaterialTheme.typography.bodySmall,
    )
  }

  /**
   * Its RowScope receiver lets it fill a button's content slot.
   */
  internal val nextButtonLabel: @Composable RowScope.() -> Unit =
      @Composable {
    Text(text = "Lanjut", color = colorWhite, style = MaterialTheme.typography.labelLarge)
  }
}

/*
 * Holds one shared composable lambda that draws the fixed label "Verifikasi Sekarang" in white,
 * large-label text.
 */
package app.signal.id.presentation.ui.pengajuanpajak.second

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.signal.id.presentation.theme.colorWhite

public object ComposableSingletonsPengajuanOTPScreen {
  /**
   * Its RowScope receiver means it can only be used where a row-scoped slot is expected, such as a
   * button's content.
   */
  internal val verifyNowButtonLabel: @Composable RowScope.() -> Unit =
      @Composable {
    Text(text = "Verifikasi Sekarang", color = colorWhite, style =
        MaterialTheme.typography.labelLarge)
  }
}

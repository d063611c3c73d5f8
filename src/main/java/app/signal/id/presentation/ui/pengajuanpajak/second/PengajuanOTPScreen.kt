/*
 * A Voyager screen that keeps a phone number and draws PengajuanOTPContent with it when shown.
 */
package app.signal.id.presentation.ui.pengajuanpajak.second

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

public class PengajuanOTPScreen(
  public val phoneNumber: String,
) : Screen {
  /**
   * Passes phoneNumber through unchanged; the screen holds no other state.
   */
  @Composable
  public override fun Content() {
    PengajuanOTPContent(
      phoneNumber = phoneNumber,
    )
  }
}

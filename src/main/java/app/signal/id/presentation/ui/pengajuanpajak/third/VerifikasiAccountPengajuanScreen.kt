/*
 * A Voyager screen with no parameters or state that only draws VerifikasiAccountPengajuanContent
 * when shown.
 */
package app.signal.id.presentation.ui.pengajuanpajak.third

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.core.screen.Screen

public class VerifikasiAccountPengajuanScreen : Screen {
  @Composable
  public override fun Content() {
    VerifikasiAccountPengajuanContent()
  }
}

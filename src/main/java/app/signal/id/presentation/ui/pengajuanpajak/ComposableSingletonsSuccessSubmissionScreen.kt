/*
 * Holds one shared composable lambda that draws centered white "Mengerti" text within a RowScope.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import app.signal.id.presentation.theme.colorWhite

@Suppress("ClassName")
object LambdaSingleton1 {
  @JvmField
  val lambda1: @Composable RowScope.() -> Unit = {
    Text("Mengerti", color = colorWhite, textAlign = TextAlign.Center)
  }
}

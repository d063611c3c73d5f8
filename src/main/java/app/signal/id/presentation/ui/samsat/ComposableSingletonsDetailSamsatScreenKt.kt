/*
 * Keeps one row-scoped composable lambda as a val on an object, so every caller shares the same
 * instance of the small blue text.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsDetailSamsatScreenKt {
  // Label of the "show on map" text button
  val seeMapLabel: @Composable RowScope.() -> Unit = {
    Text("Lihat Map", color = Color.Blue, fontSize = 12.sp)
  }
}

/*
 * Keeps two fixed composable lambdas for dialog slots as singleton values, so the same instances
 * are reused across recompositions. One is a close icon and the other is Row-scoped label content.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.signal.id.presentation.theme.colorWhite
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_close

@Suppress("ClassName")
internal object ComposableSingletonsDialog {
  /**
   * The tint follows the theme's onSurface colour, so the icon adapts to light and dark schemes.
   */
  internal val lambda_1808895247: @Composable () -> Unit = {
    Icon(
      painter = painterResource(resource = Res.drawable.ic_close),
      contentDescription = "Close",
      tint = MaterialTheme.colorScheme.onSurface
    )
  }

  /**
   * The style is copied from labelLarge with only the colour replaced by white, which keeps the
   * theme's font size and weight.
   */
  internal val lambda_51014584: @Composable RowScope.() -> Unit = {
    Text("Simpan", style = MaterialTheme.typography.labelLarge.copy(color = colorWhite))
  }
}

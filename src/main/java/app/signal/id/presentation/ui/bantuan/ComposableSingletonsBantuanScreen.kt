/*
 * Keeps the search label and search icon composables as object-level values, so the same lambda
 * instances are reused rather than recreated on each composition.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_search

object ComposableSingletonsBantuanScreen {
  val searchLabelLambda = @Composable {
    Text(buildAnnotatedString {
      // Only the colour is set, to gray; the rest of the styling comes from the enclosing Text.
      withStyle(style = SpanStyle(color = Color.Gray)) {
        append("Cari Topik")
      }
    })
  }

  val searchIconLambda = @Composable {
    Icon(painter = painterResource(Res.drawable.ic_search), contentDescription = "Search Icon")
  }
}

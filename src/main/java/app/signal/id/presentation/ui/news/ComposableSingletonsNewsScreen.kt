/*
 * Holds two fixed composable lambdas for a search field, a leading search icon and a gray
 * placeholder. Because they live once in an object, the same lambda instances are reused on every
 * recomposition.
 */
package app.signal.id.presentation.ui.news

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_search

internal object ComposableSingletonsNewsScreen {
  internal val searchIcon: @Composable () -> Unit = {
      Icon(
          painter = painterResource(Res.drawable.ic_search),
          contentDescription = "Search Icon"
      )
  }

  /**
   * The text is built as an AnnotatedString, so the gray span style covers only the appended text.
   */
  internal val searchPlaceholder: @Composable () -> Unit = {
      Text(text =
          AnnotatedString.Builder().apply { withStyle(SpanStyle(color =
                  Color.Gray)) { append("Cari Artikel") } }.toAnnotatedString())
  }
}

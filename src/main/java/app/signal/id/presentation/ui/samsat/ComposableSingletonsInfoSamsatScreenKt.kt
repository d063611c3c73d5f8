/*
 * Holds reusable composable lambdas for a search field, a map link and an empty list. Each one is
 * a val on an object, so it is created once and shared by every caller instead of being rebuilt on
 * each composition.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.painterResource

import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_search

internal object ComposableSingletonsInfoSamsatScreenKt {
  // Leading search icon of the search field
  val searchIcon: @Composable () -> Unit = {
    Icon(painterResource(Res.drawable.ic_search), "Search Icon")
  }

  /**
   * This is the same small blue label as the detail screen's map link, and it is row-scoped so it
   * fits a button's content slot.
   */
  val seeMapLabel: @Composable RowScope.() -> Unit = {
    Text("Lihat Map", color = Color.Blue, fontSize = 12.sp)
  }

  // Shown when the list has no entries
  val emptyListMessage: @Composable LazyItemScope.() -> Unit = {
    Text("Data tidak tersedia.", modifier = Modifier.padding(top = 32.dp), color = Color.Gray)
  }

  // Placeholder of the search field
  val searchPlaceholder: @Composable () -> Unit = {
    val hint = buildAnnotatedString {
      // Only the span gets the grey colour, and the annotated string is built again each time this
      // lambda composes.
      withStyle(SpanStyle(color = Color.Gray)) {
        append("Cari Samsat")
      }
    }
    Text(hint)
  }
}

/*
 * Keeps fixed composable lambdas as singleton values, so callers can pass the same slot content on
 * every recomposition instead of building a new lambda each time. Most come in pairs, a "Cari"
 * text paired with a search icon, and the last two take a RowScope receiver so they fit Row-based
 * content slots. None of them holds state, so they can be read in any order.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.theme.colorWhite
import org.jetbrains.compose.resources.painterResource
import signal.composeapp.generated.resources.Res
import signal.composeapp.generated.resources.ic_search

/**
 * The suppression silences the naming lint for fields that keep underscores and digits in their
 * names.
 */
@Suppress("ClassName")
internal object ComposableSingletonsBottomSheet {
  /**
   * No style is given, so the text takes the current LocalTextStyle of whatever slot renders it.
   */
  internal val lambda_14393232: @Composable () -> Unit = {
    Text(text = "Cari")
  }

  /**
   * A null contentDescription makes accessibility services treat this icon as decorative and skip
   * it.
   */
  internal val lambda_1245685775: @Composable () -> Unit = {
    Icon(painter = painterResource(resource = Res.drawable.ic_search), contentDescription = null)
  }

  internal val lambda_1627379536: @Composable () -> Unit = {
    Text(text = "Cari")
  }

  internal val lambda_170966481: @Composable () -> Unit = {
    Icon(painter = painterResource(resource = Res.drawable.ic_search), contentDescription = null)
  }

  internal val lambda_266841876: @Composable () -> Unit = {
    Text(text = "Cari")
  }

  internal val lambda_1772621611: @Composable () -> Unit = {
    Icon(painter = painterResource(resource = Res.drawable.ic_search), contentDescription = null)
  }

  internal val lambda_425100737: @Composable () -> Unit = {
    Text(text = "Cari")
  }

  internal val lambda_1670734814: @Composable () -> Unit = {
    Icon(painter = painterResource(resource = Res.drawable.ic_search), contentDescription = null)
  }

  internal val lambda_1910880240: @Composable () -> Unit = {
    Text(text = "Cari")
  }

  internal val lambda_1873074897: @Composable () -> Unit = {
    Icon(painter = painterResource(resource = Res.drawable.ic_search), contentDescription = null)
  }

  /**
   * Colour and the 14 sp size are fixed here instead of read from the theme.
   */
  internal val lambda_517024623: @Composable RowScope.() -> Unit = {
    Text(
      text = "Simpan",
      color = colorWhite,
      style = TextStyle(fontSize = 14.sp)
    )
  }

  internal val lambda_7229601: @Composable RowScope.() -> Unit = {
    Text(text = "Tutup")
  }
}

package app.signal.id.presentation.ui.bantuan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shares the loading and error slot content for Kamel image loads as object-level lambdas. Both
 * fill the box they are placed in.
 */
object ComposableSingletonsCaraPembayaranScreen {
  val kamelLoadingLambda: @Composable BoxScope.(Float) -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // The spinner is indeterminate at a fixed 24dp, so the Float argument is unused.
      CircularProgressIndicator(modifier = Modifier.size(24.dp))
    }
  }

  /**
   * On error the area stays blank but keeps its full size.
   */
  val kamelErrorLambda: @Composable BoxScope.(Throwable) -> Unit = {
    Box(modifier = Modifier.fillMaxSize())
  }
}

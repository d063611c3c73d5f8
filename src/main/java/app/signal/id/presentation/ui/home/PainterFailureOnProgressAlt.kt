/*
 * Acts as a composable progress callback that returns a failed Result with a new PainterFailure
 * for any progress value. The result is built inside a Composer replace group, and trace start and
 * end are emitted only while tracing is active.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter

import io.kamel.image.PainterFailure

object PainterFailureOnProgressAlt : Function3<Float, Composer, Int, Result<Painter>> {
	override fun invoke(progress: Float, composer: Composer, changed: Int): Result<Painter> {
      composer.startReplaceGroup(-269597086)
      if (isTraceInProgress()) {
         traceEventStart(-269597086, changed, -1, "io.kamel.image.asyncPainterResource.<anonymous> (AsyncPainterResource.kt:133)")
      }
      val result = Result.failure<Painter>(PainterFailure())
      if (isTraceInProgress()) {
         traceEventEnd()
      }
      // Balances startReplaceGroup above, which the Composer's group structure requires.
      composer.endReplaceGroup()
      return result
   }
}

package app.signal.id.presentation.ui.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Painter shown when an image fails to load: always a PainterFailure, so no painter is supplied
internal val failurePainter: @Composable (Throwable) -> Result<Painter> = {
	Result.failure(PainterFailure())
}

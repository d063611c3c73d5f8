package app.signal.id.presentation.ui.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import io.kamel.image.PainterFailure

// Painter shown while an image loads: always a PainterFailure, so no painter is supplied
internal val loadingPainter: @Composable (Float) -> Result<Painter> = {
	Result.failure(PainterFailure())
}

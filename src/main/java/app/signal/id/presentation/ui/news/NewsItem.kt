/*
 * Immutable data for one news entry; time stays a plain String.
 */
package app.signal.id.presentation.ui.news

import androidx.compose.ui.graphics.painter.Painter

data class NewsItem(val imageRes: Painter, val tag : String, val title: String, val time: String)

/*
 * One shortcut on the home screen: an icon over a short label, clickable through the modifier that
 * the caller passes.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.signal.id.presentation.theme.colorTextDarkGray

/**
 * Stacks the icon above the label in a column centred horizontally. The caller's modifier goes on
 * that column, so any click, size or padding it carries covers the icon and the label together.
 */
@Composable
fun HomeMenuItem(icon: Painter, label: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The label doubles as the content description, so accessibility services read the same
        // text that is shown. The icon is always drawn at 48dp, whatever the painter's own size.
        Image(painter = icon, contentDescription = label, modifier = Modifier.size(48.dp))
        Text(
            text = label,
            style = TextStyle(color = colorTextDarkGray, fontSize = 11.sp, textAlign = TextAlign.Center)
        )
    }
}

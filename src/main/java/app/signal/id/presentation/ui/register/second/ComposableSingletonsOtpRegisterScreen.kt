/*
 * Defines a reusable button-label lambda with a RowScope receiver that draws "Masuk" in white
 * using the theme's labelLarge style.
 */
package app.signal.id.presentation.ui.register.second

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.signal.id.presentation.theme.colorWhite

val `masukButtonLabel`: @Composable RowScope.() -> Unit = {
  Text("Masuk", color = colorWhite, style = MaterialTheme.typography.labelLarge)
}

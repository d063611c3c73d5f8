package app.signal.id.presentation.ui.kendaraan.detailKendaraan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.signal.id.presentation.theme.colorWhite

// Label shown inside the tax-check button
internal val cekPajakButtonLabel: @Composable RowScope.() -> Unit = {
  Text(text = "Cek Pajak Kendaraan", color = colorWhite, style =
      MaterialTheme.typography.labelLarge)
}

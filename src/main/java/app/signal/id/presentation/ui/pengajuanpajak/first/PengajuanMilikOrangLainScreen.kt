/*
 * Decodes the JSON request config given to the screen and passes the resulting
 * PengajuanPajakConfig to PengajuanMilikOrangLainContent.
 */
package app.signal.id.presentation.ui.pengajuanpajak.first

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.PengajuanPajakConfig
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json

/**
 * Pengajuan pajak milik orang lain.
 *
 * [dataPengajuan] berisi [PengajuanPajakConfig] dalam bentuk JSON.
 */
class PengajuanMilikOrangLainScreen(val dataPengajuan: String) : Screen {
    @Composable
    override fun Content() {
        // remember runs the decode only on first composition, so later recompositions reuse the
        // same config; malformed JSON throws here.
        val config = remember { dataPengajuan?.let { Json.decodeFromString<PengajuanPajakConfig>(it) } }

        config?.let {
            PengajuanMilikOrangLainContent(config = it)
        }
    }
}

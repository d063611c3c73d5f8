/*
 * Decodes the optional JSON config given to the login screen and shows
 * LoginPengajuanMilikOrangLainContent only when a config was supplied.
 */
package app.signal.id.presentation.ui.pengajuanpajak.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.PengajuanPajakConfig
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json

/**
 * Login untuk pengajuan pajak milik orang lain.
 *
 * [dataPengajuan] berisi [PengajuanPajakConfig] dalam bentuk JSON, atau null.
 */
class LoginPengajuanMilikOrangLainScreen(val dataPengajuan: String?) : Screen {
    @Composable
    override fun Content() {
        // Null input gives a null config, so nothing is drawn; remember decodes only once per
        // entry into composition.
        val config = remember { dataPengajuan?.let { Json.decodeFromString<PengajuanPajakConfig>(it) } }

        config?.let {
            LoginPengajuanMilikOrangLainContent(
                config = it,
            )
        }
    }
}

/*
 * Screen that takes an ETBPKP record as a JSON string, decodes it, and shows the detail view for
 * it.
 */
package app.signal.id.presentation.ui.e_tbpkp.riwayat_etbpkp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telrerix.app.data.model.response.etbpkp.ETBPKP
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json

class DetailEtbpkpScreen(
    val detailetbpkp: String?
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // remember has no keys, so decoding runs only on first composition; a malformed string
        // makes decodeFromString throw.
        val etbpkp = remember {
            detailetbpkp?.let { Json.decodeFromString<ETBPKP>(it) }
        }

        // A null argument draws nothing.
        etbpkp?.let {
            Detail_ETbpkpContent(it)
        }
    }
}

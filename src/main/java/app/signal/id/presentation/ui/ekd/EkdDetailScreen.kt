/*
 * Decodes a JSON string passed as a screen argument into an EKD and shows its details; a null
 * string draws nothing.
 */
package app.signal.id.presentation.ui.ekd

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.telrerix.app.data.model.response.ekd.EKD
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json

class EkdDetailScreen(val dataEkd: String?) : BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // Decoded once and kept across recompositions; malformed JSON makes decodeFromString throw
        // rather than yield null.
        val data: EKD? = remember {
            dataEkd?.let { Json.decodeFromString<EKD>(it) }
        }
        data?.let {
            EkdDetailContent(it)
        }
    }

}

/*
 * Voyager screen that receives an EPengesahan record as a JSON string, decodes it and shows
 * DetailPengesahanContent for the result.
 */
package app.signal.id.presentation.ui.pengesahan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.response.epengesahan.EPengesahan
import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

import kotlinx.serialization.json.Json

class DetailPengesahanScreen(
    val detailPengesahan: String?
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // remember keeps the decode from running again on recomposition; a null argument gives
        // null, and then nothing is drawn.
        val detailPengesahan = remember { detailPengesahan?.let { Json.decodeFromString<EPengesahan>(it) } }

        detailPengesahan?.let { pengesahan ->
            DetailPengesahanContent(pengesahan)
        }
    }
}

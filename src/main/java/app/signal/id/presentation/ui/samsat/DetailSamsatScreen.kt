/*
 * Screen that decodes an InfoSamsat from a JSON string and shows its details, and renders nothing
 * when the string is null.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

import kotlinx.serialization.json.Json

class DetailSamsatScreen(val dataSamsat: String?): BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // remember keeps the decoded value across recompositions so parsing runs once, and
        // malformed JSON throws from decodeFromString.
        val samsat = remember {
            dataSamsat?.let {
                Json.decodeFromString<InfoSamsat>(it)
            }
        }
        samsat?.let { DetailSamsatContent(it) }
    }
}

/*
 * Decodes the JSON string handed to this Voyager screen into a Vehicle and renders
 * DetailKendaraanContent with it.
 */
package app.signal.id.presentation.ui.kendaraan.detailKendaraan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.vehicle.Vehicle
import app.signal.id.presentation.base.BaseScreen
import cafe.adriel.voyager.core.screen.Screen
import kotlinx.serialization.json.Json

class DetailKendaraanScreen(
    private val vehicle: String?
): BaseScreen(), Screen {
    @Composable
    override fun Content() {
        // remember without keys decodes only once per screen instance, so recomposition does not
        // parse again; malformed JSON throws from decodeFromString.
        val vehicleData = remember {
            vehicle?.run {
                Json.decodeFromString<Vehicle>(this)
            }
        }
        // A null vehicle string leaves vehicleData null, so the screen shows no content at all.
        vehicleData?.let { DetailKendaraanContent(it) }
    }
}

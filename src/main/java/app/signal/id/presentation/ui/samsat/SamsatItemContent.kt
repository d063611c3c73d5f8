/*
 * Renders one Samsat row of a lazy list. It reads items[index], shows "-" for a missing name,
 * address or distance, and gives SamsatCard two click handlers.
 */
package app.signal.id.presentation.ui.samsat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.response.infosamsat.InfoSamsat
import app.signal.id.presentation.ui.bantuan.viewmodel.BantuanViewModel

import cafe.adriel.voyager.navigator.Navigator

class SamsatItemContent(
    private val items: List<InfoSamsat>,
    private val navigator: Navigator,
    private val viewModel: BantuanViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val samsat = items[index]
        // distance is parsed from text, so "2.50" shows as "2.5" and "abc" shows as "-". Each
        // remember is keyed on its dependencies and samsat, so the handler object stays the same
        // across recompositions until a key changes.
        SamsatCard(
            samsat.samsat_name ?: "-",
            samsat.samsat_address ?: "-",
            samsat.distance?.toDoubleOrNull()?.toString() ?: "-",
            remember(navigator, samsat) { OpenSamsatDetail(navigator, samsat) },
            remember(viewModel, samsat) { OpenGoogleMapsAction(viewModel, samsat) },
        )
    }
}

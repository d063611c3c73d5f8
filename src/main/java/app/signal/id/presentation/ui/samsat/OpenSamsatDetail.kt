/*
 * Serves as a no-argument click handler. It serializes one InfoSamsat to a JSON string and pushes
 * a DetailSamsatScreen carrying that string onto the Voyager navigator.
 */
package app.signal.id.presentation.ui.samsat

import app.signal.id.domain.model.response.infosamsat.InfoSamsat

import cafe.adriel.voyager.navigator.Navigator

import kotlinx.serialization.json.Json

class OpenSamsatDetail(
    private val navigator: Navigator,
    private val item: InfoSamsat,
) : () -> Unit {
    override fun invoke() {
        openDetail()
    }

    private fun openDetail() {
        val json = Json
        navigator.push(
            DetailSamsatScreen(
                json.encodeToString(InfoSamsat.serializer(), item)
            )
        )
    }
}

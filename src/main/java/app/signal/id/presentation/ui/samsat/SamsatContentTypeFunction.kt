/*
 * Index-based content-type function that reads items[index], so a bad index throws, and always
 * returns null.
 */
package app.signal.id.presentation.ui.samsat

import app.signal.id.domain.model.response.infosamsat.InfoSamsat

class SamsatContentTypeFunction(
    private val items: List<InfoSamsat>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("unused")
        items[index]
        return null
    }
}

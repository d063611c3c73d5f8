/*
 * Turns a per-item key lambda into an index-only key function by looking up items[index], so an
 * out-of-range index throws.
 */
package app.signal.id.presentation.ui.samsat

import app.signal.id.domain.model.response.infosamsat.InfoSamsat

class SamsatKeyFunction(
    private val key: (Int, InfoSamsat) -> Any,
    private val items: List<InfoSamsat>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

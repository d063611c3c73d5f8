/*
 * Binds one village to a callback as a no-argument action that reports that village when run.
 */
package app.signal.id.presentation.component

import app.signal.id.domain.model.response.province.Village

/** Pilih kelurahan desa. */
internal class VillageSelectAction(
    private val onSelectVilage: (Village) -> Unit,
    private val village: Village,
) : () -> Unit {
    override fun invoke() {
        onSelectVilage(village)
    }
}

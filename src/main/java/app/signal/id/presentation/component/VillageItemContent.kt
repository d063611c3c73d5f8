/*
 * Draws the lazy-list row at a given index: the element is cast to Village, marked selected when
 * equal to selectedVilage, and shown through VillageRow with a remembered select action, then a
 * faint divider.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.province.Village

/** Konten tiap baris kelurahan desa pada daftar items(). */
internal class VillageItemContent(
    private val villages: List<*>,
    private val selectedVilage: Village?,
    private val onSelectVilage: (Village) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A non-Village element throws ClassCastException here.
        val village = villages[index] as Village
        val isSelected = village == selectedVilage
        // Keyed on callback and village, so recompositions reuse one action until either changes.
        val selectVilage =
            remember(onSelectVilage, village) {
                VillageSelectAction(onSelectVilage, village)
            }
        VillageRow(
            village,
            isSelected,
            selectVilage,
        )
        Divider(
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
        )
    }
}

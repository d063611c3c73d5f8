/*
 * Draws the lazy-list row at a given index: the element is cast to SubDistrict, marked selected
 * when equal to selectedSubDistrict, and shown through SubDistrictRow with a remembered select
 * action, then a faint divider.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.province.SubDistrict

/** Konten tiap baris kecamatan pada daftar items(). */
internal class SubDistrictItemContent(
    private val subDistricts: List<*>,
    private val selectedSubDistrict: SubDistrict?,
    private val onSelectSubDistrict: (SubDistrict) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A non-SubDistrict element throws ClassCastException here.
        val subDistrict = subDistricts[index] as SubDistrict
        val isSelected = subDistrict == selectedSubDistrict
        // Keyed on callback and element, so recompositions reuse the same action until either
        // changes.
        val selectSubDistrict =
            remember(onSelectSubDistrict, subDistrict) {
                SubDistrictSelectAction(onSelectSubDistrict, subDistrict)
            }
        SubDistrictRow(
            subDistrict,
            isSelected,
            selectSubDistrict,
        )
        Divider(
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
        )
    }
}

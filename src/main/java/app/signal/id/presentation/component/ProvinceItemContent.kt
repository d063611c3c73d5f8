package app.signal.id.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.signal.id.domain.model.response.province.Province
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Draws one row of a lazy Province list: it fetches the Province at the given index, treats it as
 * selected when it equals selectedProvince, and emits a ProvinceRow with a faint divider below.
 * The click handler is a ProvinceClickAction cached in the composer's remembered slot and replaced
 * only when the callback or the item changes, so unchanged rows reuse it across recompositions.
 * Change flags for the scope and the index are settled first, and the body is skipped when both
 * are unchanged and skipping is allowed.
 */
class ProvinceItemContent(
    val items: List<Province>,
    val selectedProvince: Province?,
    val onSelectProvince: Function1<Province, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // Record whether the scope and the index changed since the last composition
        if (changed and 6 == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // The 0x93 mask keeps bits 2, 16, 0x80 and 1, and the comparison with 0x92 holds only for
        // scope unchanged, index unchanged, 0x80 set and bit 1 clear. With changed = 0x81 and both
        // unchanged, the masked value is 0x93, not 0x92, so the body runs even though nothing
        // changed.
        if (composer.shouldExecute(changed and 0x93 != 0x92, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Reading items[index] throws when the index is past the end of the list.
            val item = items[index]
            // The group opened here must close at endReplaceGroup, so the remembered slot keeps
            // the same position on every recomposition.
            composer.startReplaceGroup(1839157702)
            // Because items holds no nulls, a null selectedProvince selects nothing; otherwise
            // Province equality decides.
            val isSelected = item == selectedProvince
            // The non-short-circuit or evaluates both changed calls every time, so the composer's
            // recorded values never fall out of step.
            val changedInstance = composer.changed(onSelectProvince) or composer.changed(item)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so first composition also
            // builds the action.
            if (changedInstance || rememberedValue === Composer.Empty) {
                rememberedValue = ProvinceClickAction(onSelectProvince, item)
                composer.updateRememberedValue(rememberedValue)
            }
            // The slot only ever receives a ProvinceClickAction above, so the cast holds.
            ProvinceRow(item, isSelected, rememberedValue as Function0<Unit>, composer, 0)
            Divider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Neither input changed, so the previous output is left untouched.
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Draws one row of a lazy City list: it takes the City at the given index, marks it selected when
 * it equals selectedCity, and shows a CityRow followed by a faint divider. The row's click handler
 * is a CityClickAction kept in the composer's remembered slot and rebuilt only when the callback
 * or the item changes, so recompositions reuse one instance. Before any drawing, the scope and
 * index change states are folded into the changed bits, and the whole body is skipped when nothing
 * relevant changed and skipping is allowed.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.signal.id.domain.model.response.province.City
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

class CityItemContent(
    val items: List<City>,
    val selectedCity: City?,
    val onSelectCity: Function1<City, Unit>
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
        // Masking with 0x93 keeps bits 2, 16, 0x80 and 1; the result equals 0x92 only when scope
        // and index are unchanged (2 and 16), 0x80 is set and bit 1 is clear. For example, changed
        // = 0x80 with both unchanged gives 0x80 or 2 or 16 = 0x92, so shouldExecute gets false and
        // may skip; a changed index gives 0xA2, whose masked value is 0x82, so the body runs.
        if (composer.shouldExecute(changed and 0x93 != 0x92, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // items[index] throws if the index lies outside the list.
            val item = items[index]
            // This group must be closed by endReplaceGroup before tracing ends, so that the
            // remembered slot read below lines up with the same position on every recomposition.
            composer.startReplaceGroup(306007163)
            // items holds non-null Cities, so a null selectedCity leaves every row unselected;
            // otherwise City equality decides.
            val isSelected = item == selectedCity
            // The non-short-circuit or always runs both changed calls, so the composer records
            // both values on every pass and its slot reads stay in step.
            val changedInstance = composer.changed(onSelectCity) or composer.changed(item)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty means the slot has never been written, so the first composition also
            // builds an action.
            if (changedInstance || rememberedValue === Composer.Empty) {
                rememberedValue = CityClickAction(onSelectCity, item)
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast holds because this slot is only ever written with a CityClickAction above.
            CityRow(item, isSelected, rememberedValue as Function0<Unit>, composer, 0)
            Divider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the previously emitted row is kept as is.
            composer.skipToGroupEnd()
        }
    }
}

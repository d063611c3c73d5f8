package app.signal.id.presentation.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.signal.id.domain.model.response.province.KodePos
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

/**
 * Draws one row of a lazy KodePos list: it reads the KodePos at the given index, flags it as
 * selected when it equals selectedPostalCode, and shows a PostalCodeRow above a faint divider. Its
 * click handler is a PostalCodeClickAction stored in the composer's remembered slot, recreated
 * only when the callback or the item differs from the last pass, so recompositions keep the same
 * instance. Scope and index change states are first merged into the changed bits, and when neither
 * changed and skipping is allowed the body is bypassed entirely.
 */
class PostalCodeItemContent(
    val items: List<KodePos>,
    val selectedPostalCode: KodePos?,
    val onSelectPostalCode: Function1<KodePos, Unit>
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
        // Only bits 2, 16, 0x80 and 1 survive the 0x93 mask, and 0x92 appears only with scope and
        // index both unchanged, 0x80 set and bit 1 clear. Example: 0x80 plus both unchanged gives
        // 0x92, so shouldExecute receives false; if the scope changed, the value is 0x80 or 4 or
        // 16 = 0x94, the masked value is 0x90, and the body runs.
        if (composer.shouldExecute(changed and 0x93 != 0x92, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // An index beyond the end of items throws here.
            val item = items[index]
            // The group opened here is paired with endReplaceGroup below; the remembered slot must
            // sit at the same place within it on each recomposition.
            composer.startReplaceGroup(-1237987260)
            // With non-null items, a null selectedPostalCode marks no row; otherwise KodePos
            // equality decides.
            val isSelected = item == selectedPostalCode
            // Using or rather than || makes both changed calls run on every pass, keeping the
            // composer's stored comparison values aligned.
            val changedInstance = composer.changed(onSelectPostalCode) or composer.changed(item)
            var rememberedValue = composer.rememberedValue()
            // A slot still holding Composer.Empty has never been filled, so an action is created
            // on first composition as well.
            if (changedInstance || rememberedValue === Composer.Empty) {
                rememberedValue = PostalCodeClickAction(onSelectPostalCode, item)
                composer.updateRememberedValue(rememberedValue)
            }
            // Safe to cast here because the slot is only ever written with a PostalCodeClickAction
            // above.
            PostalCodeRow(item, isSelected, rememberedValue as Function0<Unit>, composer, 0)
            Divider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the existing output for this row is kept.
            composer.skipToGroupEnd()
        }
    }
}

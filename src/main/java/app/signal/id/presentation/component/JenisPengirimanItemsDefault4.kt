/*
 * Draws one row of a lazy list of DeliveryType values. It reads the item at index, remembers a
 * click handler that passes that item to onConfirm, shows JenisItem marked as selected when it
 * equals selected, and then draws a divider and a spacer. The whole body is skipped when the
 * composer reports no relevant change.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.signal.id.domain.model.response.delivery.DeliveryType
import app.signal.id.presentation.theme.lineColor
import app.signal.id.presentation.utils.Spacer_16dp

class JenisPengirimanItemsDefault4(
    private val items: List<DeliveryType>,
    private val onConfirm: (DeliveryType) -> Unit,
    private val selected: DeliveryType,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C178@8826L22:LazyDsl.kt#428nma")
        // When the caller's flags leave the scope state undecided, the composer is asked. For
        // example, with changed = 0 and an unchanged scope, dirty becomes 2. An unchanged index
        // then adds 16, giving 18.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Continuing the example, 18 and 0x93 is 18, not 146, so the body runs.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            val type = items[index]
            // This group must be closed by endReplaceGroup on the same path.
            composer.startReplaceGroup(-1274503308)
            // Kotlin's `or` on Booleans does not short-circuit, so both changed checks always run.
            val invalid = composer.changed(onConfirm) or composer.changed(type)
            var onClick = composer.rememberedValue()
            // Reuse the remembered click handler unless the callback or the item changed
            if (invalid || onClick === Composer.Empty) {
                onClick = JenisPengirimanConfirm(onConfirm, type)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            JenisItem(type, onClick as () -> Unit, selected == type, composer, 0)
            val color = lineColor
            val thickness = 1.dp
            // The divider spans the full width, with 8dp of vertical padding, and is 1dp thick in
            // lineColor.
            LineView(
                Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color,
                thickness,
                composer,
                438,
                0
            )
            Spacer_16dp(composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the content already composed is kept.
            composer.skipToGroupEnd()
        }
    }
}

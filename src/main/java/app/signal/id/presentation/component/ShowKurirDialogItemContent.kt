/*
 * Renders one courier row of a lazy list: it looks up the service at an index, shows it with a
 * selection mark and a confirm click, then draws a divider.
 */
package app.signal.id.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.signal.id.domain.model.response.delivery.DeliveryService
import app.signal.id.presentation.theme.lineColor

internal class ShowKurirDialogItemContent(
    private val items: List<DeliveryService>,
    private val onConfirm: (DeliveryService) -> Unit,
    private val selected: DeliveryService?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]

        // Keyed on onConfirm and item, so the same click lambda survives recompositions until
        // either changes.
        val onClick = remember(onConfirm, item) {
            { onConfirm(item) }
        }

        // Selection uses ==, so a row is marked when its service equals selected.
        KurirItem(
            item,
            onClick,
            selected == item
        )

        // Separator below each courier entry
        LineView(
            Modifier.fillMaxWidth().padding(vertical = 8.dp),
            lineColor,
            1.dp
        )
    }

}

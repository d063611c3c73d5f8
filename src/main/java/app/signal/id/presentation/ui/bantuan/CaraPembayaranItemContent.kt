/*
 * Builds the per-index content lambda for a lazy list of payment methods. Each row is drawn with
 * PaymentMethodItem, and its callback flips that row's expanded flag.
 */
package app.signal.id.presentation.ui.bantuan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan

/**
 * Both lists are read at the same index. Items must cover every index requested, but
 * expandedStates may be shorter.
 */
fun caraPembayaranItemContent(
    items: List<PaymentMethodBantuan>,
    expandedStates: List<MutableState<Boolean>>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    // Falls back to a local state when no shared state exists for this index
    val expandedState = expandedStates.getOrNull(index) ?: remember { mutableStateOf(false) }
    PaymentMethodItem(
        item,
        expandedState.value,
        { expandedState.value = !expandedState.value }
    )
}

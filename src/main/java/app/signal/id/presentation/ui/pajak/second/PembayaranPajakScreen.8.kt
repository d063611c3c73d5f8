/*
 * Private top-level helpers that write a given value into a Compose MutableState, plus one that
 * reads a State<LoadingState>. Each setter simply assigns state.value, so any composable reading
 * that state recomposes with the new value. The state objects are owned and passed in by the
 * caller; these functions hold no state of their own.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.response.acceptancetype.AcceptanceType
import app.signal.id.domain.model.response.address.DataAlamat
import app.signal.id.domain.model.response.infosamsat.SamsatPaytax
import app.signal.id.domain.model.response.payment.PaymentMethod
import app.signal.id.domain.model.response.payment.PaymentType
import app.signal.id.domain.model.response.delivery.DeliveryType

private fun setTextState(state: MutableState<String>, value: String) { state.value = value }

/**
 * Returns the current value once rather than collecting a stream; when called during composition,
 * this read makes the caller recompose whenever the value changes.
 */
private fun collectLoadingState(state: State<LoadingState>) =
    state.value

/**
 * The value is nullable, so passing null clears the selection; the same holds for the other
 * nullable setters below.
 */
private fun setAcceptanceType(state: MutableState<AcceptanceType?>, value: AcceptanceType?) { state.value = value }

private fun setAlamat(state: MutableState<DataAlamat?>, value: DataAlamat?) { state.value = value }

private fun setDeliveryType(state: MutableState<DeliveryType?>, value: DeliveryType?) { state.value = value }

private fun setPaymentMethod(state: MutableState<PaymentMethod?>, value: PaymentMethod?) { state.value = value }

private fun setPaymentType(state: MutableState<PaymentType?>, value: PaymentType?) { state.value = value }

private fun setSamsatPaytax(state: MutableState<SamsatPaytax?>, value: SamsatPaytax?) { state.value = value }

private fun setSelectedAlamat(state: MutableState<DataAlamat?>, value: DataAlamat?) { state.value = value }

/**
 * Stores any Int as given, with no range check, so bounds must be enforced by the caller.
 */
private fun setIntegerState(state: MutableState<Int>, value: Int) { state.value = value }

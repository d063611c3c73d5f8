/*
 * Private helpers for the payment-waiting screen: two copy the tax or bill code from the observed
 * transaction detail to the clipboard and confirm with a toast, and one asks PajakViewModel to
 * fetch the payment status for the current bill code.
 */
package app.signal.id.presentation.ui.pajak.third

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import app.signal.id.presentation.ui.pajak.first.viewmodel.PajakViewModel
import app.signal.id.showToast

// This file holds one portion of the screen's top-level helpers: callbacks for the
// payment-waiting screen that copy transaction codes to the clipboard and request a
// fresh payment status.

// Helper — menyalin teks lalu tampilkan Toast konfirmasi.
private fun copyTaxCode(
    manager: ClipboardManager,
    state: State<TransactionDetail?>
) {
    // The state is read at call time, so a missing detail or a null tax_code puts "-" on the
    // clipboard.
    manager.setText(AnnotatedString(state.value?.tax_code ?: "-"))
    showToast("Berhasil disalin!")
}

private fun copyBillCode(
    manager: ClipboardManager,
    state: State<TransactionDetail?>
) {
    manager.setText(AnnotatedString(state.value?.bill_code.toString()))
    showToast("Berhasil disalin!")
}


// Kode tagihan kosong bila detail transaksi belum ada.
private fun fetchBillStatus(
    model: PajakViewModel,
    state: State<TransactionDetail?>
) {
    model.fetchPaymentStatus(state.value?.bill_code ?: "")
}

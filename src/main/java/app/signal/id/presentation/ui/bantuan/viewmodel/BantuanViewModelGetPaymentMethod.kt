/*
 * Decrypts an encrypted response into the list of PaymentMethodBantuan items and publishes it to
 * _paymentMethod on BantuanViewModel. A non-null payload gives a LOADED state. A null payload, an
 * error response or any thrown exception gives ERROR.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.payment.PaymentMethodBantuan

import kotlinx.serialization.builtins.ListSerializer

internal class BantuanViewModelGetPaymentMethod (
    private val response: Response<Encrypt<List<PaymentMethodBantuan>?>>,
    private val viewModel: BantuanViewModel
) {

    suspend fun run() {
        try {
        when (response) {
                is Response.Success -> {
                    println("CmsContent")
                    // The payload is decrypted with a list serializer, so each element must match
                    // PaymentMethodBantuan.
                    val signal = (response.data as Encrypt<*>).doDecrypt(
                            ListSerializer(PaymentMethodBantuan.serializer())
                        )
                    val tagihanListrik = signal.data
                    println(tagihanListrik)
                    // Unlike the InfoSamsat handler, the wrapper's status is not consulted. A
                    // non-null list alone is enough to report LOADED.
                    if (signal.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        // The whole list is published, including an empty one.
                        viewModel._paymentMethod.value = signal.data

                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> {
                    viewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            // Cast or decryption failures surface here as ERROR.
            viewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}

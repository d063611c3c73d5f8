/*
 * Observes the chosen payment method and writes its logo, name and instructions into the payment
 * detail views.
 */
package unnamed

import androidx.lifecycle.Observer
import com.telrerix.app.data.model.response.payment.PaymentInfo
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanDetailPayment

/** Shows the bank the bill is paid at, with its instructions. */
class PengesahanPaymentInfoObserver(private val fragment: PengesahanDetailPayment) : Observer<PaymentInfo?> {
    override fun onChanged(value: PaymentInfo?) {
        val binding = fragment.binding
        binding.imgBank.loadUrl(value?.payment_img)
        binding.tvBankName.text = value?.payment_name
        // Unlike the name, the instructions keep their previous text when payment_info or the
        // whole value is null.
        value?.payment_info?.let { binding.tvInfo.text = it }
    }
}

/*
 * Fills the transaction-detail screen from one TransactionDetail each time it changes. It rebuilds
 * the stepper adapter, colours the status label, copies fields into the binding, toggles sections
 * and picks the confirm button's text. Three separate switches on the status code set the label
 * colour, the stepper position and the visibility rules, so a new TransactionStatusCode must be
 * handled in each. The image, receipt-number, tracking and confirm listeners are recreated on
 * every call and are handed the transaction of that call. A raw status of 2 also parses the expiry
 * time in Asia/Jakarta time, then either starts a countdown or marks the activity expired.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import app.signal.id.R
import app.signal.id.helper.toCurrencyGrouping

import com.telrerix.app.data.enums.TransactionStatusCode
import com.telrerix.app.data.model.response.transaction.TransactionDetail
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.transactiondetail.adapter.StepperAdapter
import com.telrerix.app.presentation.transactiondetail.view.StepperLinearLayoutManager
import com.telrerix.app.databinding.ActivityTransactionDetailBinding
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity
import com.telrerix.app.presentation.transactiondetail.view.TickerCountDownTimer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TransactionDetailObserver(private val activity: TransactionDetailActivity) :
    Observer<TransactionDetail?> {
    override fun onChanged(transaction: TransactionDetail?) {
        // Documents delivered home add a shipping step, giving six titles instead of five. The
        // indexes passed to setCheck further down depend on which list was chosen.
        val listTitleStepper =
            if (transaction?.isDocumentSentHome() != true) listOf(
                R.string.transaction_detail_register,
                R.string.transaction_detail_payed,
                R.string.transaction_detail_process,
                R.string.transaction_detail_document_digital,
                R.string.item_transaction_status_selesai
            ) else listOf(
                R.string.transaction_detail_register,
                R.string.transaction_detail_payed,
                R.string.transaction_detail_process,
                R.string.transaction_detail_document_digital,
                R.string.transaction_detail_shipping,
                R.string.item_transaction_status_selesai
            )
        // A new adapter replaces the old one on every update, so the checked position is set again
        // from scratch below.
        activity.adapter = StepperAdapter(listTitleStepper)

        val stepLayoutManager = StepperLinearLayoutManager(activity)
        activity.binding.stepper.layoutManager = stepLayoutManager
        activity.binding.stepper.adapter = activity.adapter
        // Starts at the first step. The status switch further down may move it, and a null
        // transaction or an unlisted status leaves it at 0.
        activity.adapter.setCheck(0)

        // The label is made visible before the switch, so it shows even when no branch below
        // matches and its text is left unchanged.
        activity.binding.tvStatus.setVisible(true)

        when (transaction?.tax_status_id) {
            TransactionStatusCode.PENDAFTARAN.code -> {
                // bindStatus sets the notice text and returns the binding so the background colour
                // can be chained. The warning states also switch to black text and a leading info
                // icon.
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.warning_color))
                activity.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black))
                activity.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_info_small_red
                    ), null, null, null
                )
            }

            TransactionStatusCode.PAYMENT.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.success_color))
            }

            TransactionStatusCode.PROCESS.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.warning_color))
                activity.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black))
                activity.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_info_small_red
                    ), null, null, null
                )
            }

            TransactionStatusCode.FAIL_BAPENDA.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.danger_color))
            }

            TransactionStatusCode.SUCCESS_BAPENDA.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.success_color))
            }

            TransactionStatusCode.DELIVERY.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.warning_color))
                activity.binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black))
                activity.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        activity,
                        R.drawable.ic_info_small_red
                    ), null, null, null
                )
            }

            TransactionStatusCode.SELESAI.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.success_color))
            }

            // Expired and refunded transactions share the danger background.
            TransactionStatusCode.EXPIRE.code, TransactionStatusCode.REFUND.code -> {
                bindStatus(
                    transaction,
                    activity.binding.tvStatus,
                    activity
                ).tvStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.danger_color))
            }
        }

        activity.binding.apply {
            tvRegisterNumber.text =
                activity.getString(R.string.transaction_detail_register_number, transaction?.tax_code)
            tvPaymentCode.text =
                activity.getString(R.string.transaction_detail_pay_number, transaction?.bill_code)
            tvNrkb.text = transaction?.nrkb_no
            tvNik.text = transaction?.nik
            tvName.text = transaction?.owner_name
            tvRangka.text = transaction?.vehicle_chassis_no
            // String templates print a missing brand or type as the text "null", so a missing type
            // yields "Brand / null".
            tvMerk.text = "${transaction?.vehicle_brand_name} / ${transaction?.vehicle_type_name}"
            tvModel.text = transaction?.vehicle_model_name
            tvResi.text = transaction?.resi_no
            tvCourier.text = transaction?.delivery_provider_name
            // tax_total is turned into text first. A null total becomes "null", which formatRupiah
            // returns unchanged, while 150000 becomes "Rp 150.000".
            tvTotalTrax.text = formatRupiah(transaction?.tax_total.toString())
            tvColor.text = transaction?.vehicle_color_name

            // Inside this branch transaction is smart-cast to non-null, so the image listener
            // receives a non-null value. The view is only switched on here; an update without an
            // image leaves it as it was.
            if (transaction?.digital_tbpkp_img != null) {
                imgETBPKP.setVisible(true)
                imgETBPKP.loadUrl(transaction.digital_tbpkp_img)
                imgETBPKP.setOnClickListener(
                    TransactionDetailImageListener(activity, transaction)
                )
            }

            // The receipt listener is attached even when transaction is null.
            tvResi.setOnClickListener(
                TransactionDetailCopyResiListener(activity, transaction)
            )

            // The date row is only switched on when a payment time exists, and is not switched off
            // otherwise.
            if (transaction?.payment_time != null) {
                layoutTraxInfo.setVisible(true)
                tvTrxDate.text = transaction.getPaymentDate()
            }

            // Hidden only while the status equals the PENDAFTARAN code; a null transaction or null
            // status keeps the payment code visible.
            tvPaymentCode.setVisible(
                !(transaction?.tax_status_id != null && transaction.tax_status_id == TransactionStatusCode.PENDAFTARAN.code)
            )

            // The ticker, time-limit label and dividers show only for PENDAFTARAN or EXPIRE. The
            // refund block near the end may turn them on again.
            if (transaction?.tax_status_id == TransactionStatusCode.PENDAFTARAN.code || transaction?.tax_status_id == TransactionStatusCode.EXPIRE.code) {
                divTicker.setVisible(true)
                tvTicker.setVisible(true)
                labelTimeLimit.setVisible(true)
                divTrax.setVisible(true)
            } else {
                divTicker.setVisible(false)
                tvTicker.setVisible(false)
                labelTimeLimit.setVisible(false)
                divTrax.setVisible(false)
            }

            labelDaftarUlang.setVisible(transaction?.isFailed() == true)
            btnTracking.setVisible(!(transaction?.tax_status_id != null && transaction.tax_status_id == TransactionStatusCode.PENDAFTARAN.code))
            // Requires acceptance_type_id to equal the PENDAFTARAN code and isFailed() to be
            // exactly false; a null transaction gives false.
            layoutPengiriman.setVisible(
                transaction?.acceptance_type_id != null &&
                        transaction.acceptance_type_id == TransactionStatusCode.PENDAFTARAN.code &&
                        transaction?.isFailed() == false
            )

            // The text is resolved in this order. PENDAFTARAN gives the check-status text. SELESAI
            // with acceptance type DOCUMENT_DIGITAL or DOCUMENT_SENT_HOME gives the review text.
            // Otherwise isFailed() true gives the info title, and anything else, null included,
            // gives the receive-confirm text. Example: status SELESAI with acceptance type
            // DOCUMENT_SENT_HOME gives transaction_detail_send_review.
            btnConfirm.setText(
                if (transaction?.tax_status_id != null && transaction.tax_status_id == TransactionStatusCode.PENDAFTARAN.code) {
                    R.string.transaction_detail_cek_status
                } else {
                    if (transaction?.tax_status_id != null && transaction.tax_status_id == TransactionStatusCode.SELESAI.code) {
                        if (transaction?.acceptance_type_id != null && transaction.acceptance_type_id == TransactionStatusCode.DOCUMENT_DIGITAL.code) {
                            R.string.transaction_detail_send_review
                        } else {
                            if (transaction?.tax_status_id != null && transaction.tax_status_id == TransactionStatusCode.SELESAI.code) {
                                if (transaction?.acceptance_type_id != null && transaction.acceptance_type_id == TransactionStatusCode.DOCUMENT_SENT_HOME.code) {
                                    R.string.transaction_detail_send_review
                                } else {
                                    if (transaction?.isFailed() == true) {
                                        R.string.transaction_detail_title_info
                                    } else {
                                        R.string.transaction_detail_receive_confirm
                                    }
                                }
                            } else {
                                if (transaction?.isFailed() == true) {
                                    R.string.transaction_detail_title_info
                                } else {
                                    R.string.transaction_detail_receive_confirm
                                }
                            }
                        }
                    } else {
                        if (transaction?.isFailed() == true) {
                            R.string.transaction_detail_title_info
                        } else {
                            R.string.transaction_detail_receive_confirm
                        }
                    }
                }
            )
            // Visibility depends only on showButton(), independently of the text chosen above.
            btnConfirm.setVisible(transaction?.showButton() == true)

            activity.binding.btnTracking.setOnClickListener(TransactionDetailTrackingListener(activity))
            // marks the stepper position that matches the current status
            when (transaction?.tax_status_id) {
                TransactionStatusCode.PENDAFTARAN.code -> activity.adapter.setCheck(0)
                TransactionStatusCode.PAYMENT.code -> activity.adapter.setCheck(1)
                TransactionStatusCode.PROCESS.code, TransactionStatusCode.FAIL_BAPENDA.code -> activity.adapter.setCheck(
                    2
                )

                TransactionStatusCode.SUCCESS_BAPENDA.code -> activity.adapter.setCheck(3)

                // These indexes follow listTitleStepper. With six titles, DELIVERY maps to 4 and
                // SELESAI or REFUND to 5. With five titles, they map to 3 and 4, the last step in
                // both cases.
                TransactionStatusCode.DELIVERY.code -> if (transaction?.isDocumentSentHome() == true) activity.adapter.setCheck(
                    4
                ) else activity.adapter.setCheck(3)

                TransactionStatusCode.SELESAI.code, TransactionStatusCode.REFUND.code -> if (transaction?.isDocumentSentHome() == true) activity.adapter.setCheck(
                    5
                ) else activity.adapter.setCheck(4)

                // EXPIRE passes -1, an index below every step in the list.
                TransactionStatusCode.EXPIRE.code -> activity.adapter.setCheck(-1)
            }

            // This compares the raw value 2 rather than a TransactionStatusCode constant; only
            // that value enters the countdown logic.
            val isExpired = transaction?.tax_status_id == 2
            if (isExpired) {
                val expire = transaction?.expire
                // Stays 0 when the expiry is missing or malformed, because parsing then throws,
                // and that leads to the expired branch.
                var start = 0L
                try {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("Asia/Jakarta")
                    val date = format.parse(expire ?: "")
                    val now = Calendar.getInstance()
                    now.timeZone = TimeZone.getTimeZone("Asia/Jakarta")
                    // The clone keeps the Jakarta zone, and both values are absolute milliseconds,
                    // so the difference is the time left. For example, expiry 10:30:00 with now at
                    // 10:00:00 gives 1,800,000 ms.
                    val calendar = now.clone() as Calendar
                    calendar.time = date
                    start = calendar.timeInMillis - now.timeInMillis
                } catch (e: Exception) {
                    // an unparsable expiry date leaves the remaining time at zero
                }
                // Any non-positive gap, including an expiry already passed, marks the activity
                // expired instead of counting down.
                if (start > 0) {
                    // The countdown starts from the remaining milliseconds; this method keeps no
                    // reference to the timer.
                    val ticker = TickerCountDownTimer(start, activity)
                    ticker.start()
                } else {
                    activity.isExpired = true
                    activity.showExpired()
                }
            }
            // The confirm listener receives the transaction as given, possibly null.
            btnConfirm.setOnClickListener(
                TransactionActionClickListener(transaction, activity)
            )

            // This model check is independent of the raw-status countdown above, so both may call
            // showExpired in the same update.
            if (transaction?.isExpired() == true) activity.showExpired()
            // A refunded payment overrides the visibility chosen earlier. The ticker is blanked,
            // and the time-limit label becomes a red refund title.
            if (transaction?.isPaymentRefund() == true) {
                tvTicker.text = ""
                tvTicker.setVisible(true)
                labelDaftarUlang.setVisible(true)
                labelTimeLimit.setVisible(true)
                divTicker.setVisible(true)
                divTrax.setVisible(true)
                labelTimeLimit.text = activity.getString(R.string.transaction_detail_refund_title)
                labelDaftarUlang.text = activity.getString(R.string.transaction_detail_expired_daftar)
                labelTimeLimit.setTextColor(ContextCompat.getColor(activity, R.color.red_500))
            }
        }
    }

    /** Shows the transaction's notice on the status label and hands back the screen's binding. */
    private fun bindStatus(
        transaction: TransactionDetail,
        tvStatus: android.widget.TextView,
        activity: TransactionDetailActivity
    ): ActivityTransactionDetailBinding {
        // Only the text is set here; the caller applies colours on the returned binding.
        tvStatus.text = transaction.notice
        return activity.binding
    }

    /** A whole-rupiah amount grouped by dots ("Rp 150.000"); text that is no number stays as is. */
    private fun formatRupiah(amount: String): String =
        amount.toIntOrNull()?.let { "Rp " + it.toCurrencyGrouping() } ?: amount
}

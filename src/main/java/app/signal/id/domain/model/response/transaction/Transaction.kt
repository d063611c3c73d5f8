/*
 * Models one vehicle tax transaction for kotlinx.serialization and classifies it by comparing
 * tax_status_id with TransactionStatusCode codes. Every status check and the progress value read
 * tax_status_id only, never status_id or status_name.
 */
package app.signal.id.domain.model.response.transaction

import app.signal.id.data.enums.TransactionStatusCode
import kotlinx.serialization.Serializable

@Serializable
data class Transaction(
    val nrkb_no: String?,
    val tax_code: String?,
    val tax_history_id: String?,
    val tax_status_id: Int?,
    val last_updated_at: String?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?,
    val tax_history_year: String?,
    val tax_total: Int?,
    val grand_total: Int?,
    val status_id: Int?,
    val status_name: String?
) {
    fun isStatusDone(): Boolean = tax_status_id == TransactionStatusCode.SELESAI.code
    /**
     * Two distinct codes both count as expired, so either one makes this true.
     */
    fun isStatusExpired(): Boolean = tax_status_id == TransactionStatusCode.EXPIRE.code || tax_status_id == TransactionStatusCode.TRX_KEDALUWARSA.code
    fun isStatusFailBapenda(): Boolean = tax_status_id == TransactionStatusCode.FAIL_BAPENDA.code
    fun isRefund(): Boolean = tax_status_id == TransactionStatusCode.REFUND.code

    // Progress percentage shown for the current tax status; unknown or missing status gives 0
    fun getProgress(): Int {
        return when(tax_status_id){
            TransactionStatusCode.PENDAFTARAN.code -> 17
            TransactionStatusCode.PAYMENT.code -> 34
            TransactionStatusCode.PROCESS.code -> 51
            // A failure keeps the same 51 as PROCESS, so the progress bar does not move back when
            // this status is reached.
            TransactionStatusCode.FAIL_BAPENDA.code -> 51
            TransactionStatusCode.SUCCESS_BAPENDA.code -> 75
            TransactionStatusCode.DELIVERY.code -> 85
            // Only SELESAI reaches 100, the same status that isStatusDone checks for.
            TransactionStatusCode.SELESAI.code -> 100
            else -> 0
        }
    }
}

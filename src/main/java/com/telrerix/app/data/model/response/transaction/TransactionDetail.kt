/*
 * Holds one decoded transaction-detail response and answers which actions and buttons apply to it.
 * Each predicate compares tax_status_id and, for some, acceptance_type_id against
 * TransactionStatusCode codes. Both fields are var, so changing them after decoding changes every
 * predicate's answer. showButton builds on inDeliveryState and isFailed.
 */
package com.telrerix.app.data.model.response.transaction

import com.telrerix.app.data.enums.TransactionStatusCode
import com.telrerix.app.external.utility.DateHelper

/**
 * The last four properties default to null, so a payload that lacks those keys still decodes into
 * this class.
 */
@kotlinx.serialization.Serializable
data class TransactionDetail(
    val nrkb_no: String?,
    val nik: String?,
    val owner_name: String?,
    val vehicle_chassis_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_type_name: String?,
    val vehicle_color_name: String?,
    val vehicle_model_name: String?,
    val payment_time: String?,
    val delivery_provider_img: String?,
    val delivery_time: String?,
    val payment_provider_img: String?,
    val tax_total: String?,
    val tax_code: String?,
    val tax_history_id: String?,
    val bill_code: String?,
    var tax_status_id: Int?,
    val registration_no: String?,
    val digital_tbpkp_img: String?,
    val delivery_provider_name: String?,
    val resi_no: String?,
    val samsat_name: String?,
    val samsat_address: String?,
    val samsat_zip: String?,
    val expire: String?,
    var acceptance_type_id: Int?,
    var notice: String?,
    // Read by the Compose app's transaction detail screens
    val transaction_code: String? = null,
    val grand_total: Int? = null,
    val last_updated_at: String? = null,
    val payment_method: app.signal.id.domain.model.response.tax.PaymentMethodTax? = null
) {

    fun getPaymentDate(): String {
        // payment_time is parsed with a pattern that expects a zone offset suffix (X), then
        // reformatted as day, full month name and year.
        return DateHelper().toIndonesianDateFormat(payment_time, "yyyy-MM-dd HH:mm:ssX", "dd MMMM yyyy")
    }

    /**
     * The null check adds nothing beyond the equality, since a null status never equals a code;
     * the same holds in the other predicates.
     */
    fun inDeliveryState() = tax_status_id != null && tax_status_id == TransactionStatusCode.DELIVERY.code

    /**
     * True while in delivery, or when the status is SUCCESS_BAPENDA and the document is delivered
     * digitally. SUCCESS_BAPENDA with DOCUMENT_SENT_HOME gives false.
     */
    fun isActionDeliveryConfirmation(): Boolean {
        return (
            (tax_status_id != null && tax_status_id == TransactionStatusCode.DELIVERY.code) ||
                (
                    tax_status_id != null &&
                        (tax_status_id == TransactionStatusCode.SUCCESS_BAPENDA.code) &&
                        acceptance_type_id != null &&
                        (acceptance_type_id == TransactionStatusCode.DOCUMENT_DIGITAL.code)
                    )
            )
    }

    /**
     * Checks the same three statuses as isFailed; editing one list without the other makes the two
     * disagree.
     */
    fun isActionToRegisterPengesahan(): Boolean {
        return (
            (tax_status_id != null && tax_status_id == TransactionStatusCode.EXPIRE.code) ||
                (tax_status_id != null && tax_status_id == TransactionStatusCode.REFUND.code) ||
                (tax_status_id != null && tax_status_id == TransactionStatusCode.FAIL_BAPENDA.code)
            )
    }

    /**
     * Requires SELESAI plus a digital or sent-home acceptance type; SELESAI with a null or other
     * acceptance type gives false.
     */
    fun isActionToSurvey(): Boolean {
        return (
            (
                tax_status_id != null &&
                    tax_status_id == TransactionStatusCode.SELESAI.code &&
                    acceptance_type_id != null &&
                    acceptance_type_id == TransactionStatusCode.DOCUMENT_DIGITAL.code
                ) ||
                (
                    tax_status_id != null &&
                        tax_status_id == TransactionStatusCode.SELESAI.code &&
                        acceptance_type_id != null &&
                        acceptance_type_id == TransactionStatusCode.DOCUMENT_SENT_HOME.code
                    )
            )
    }

    /**
     * Looks only at acceptance type, so it can be true in any status.
     */
    fun isDocumentSentHome(): Boolean {
        return (acceptance_type_id != null && acceptance_type_id == TransactionStatusCode.DOCUMENT_SENT_HOME.code)
    }

    /**
     * Only EXPIRE counts here, while isFailed also covers REFUND and FAIL_BAPENDA.
     */
    fun isExpired(): Boolean {
        return (tax_status_id != null && tax_status_id == TransactionStatusCode.EXPIRE.code)
    }

    fun isFailed(): Boolean {
        return (
            (tax_status_id != null && tax_status_id == TransactionStatusCode.EXPIRE.code) ||
                (tax_status_id != null && tax_status_id == TransactionStatusCode.REFUND.code) ||
                (tax_status_id != null && tax_status_id == TransactionStatusCode.FAIL_BAPENDA.code)
            )
    }

    /**
     * REFUND is also one of the failed statuses, so isFailed is true whenever this is.
     */
    fun isPaymentRefund(): Boolean {
        return (tax_status_id != null && tax_status_id == TransactionStatusCode.REFUND.code)
    }

    // Shown while registering, in delivery or failed; otherwise only for finished or approved states
    fun showButton(): Boolean {
        // The first group depends on status alone: PENDAFTARAN, DELIVERY, EXPIRE, REFUND or
        // FAIL_BAPENDA. The second group also needs a matching acceptance type. For example,
        // SELESAI with DOCUMENT_SENT_HOME gives true, but SUCCESS_BAPENDA with DOCUMENT_SENT_HOME
        // gives false.
        return (
            (
                tax_status_id != null &&
                    tax_status_id == TransactionStatusCode.PENDAFTARAN.code
                ) ||
                inDeliveryState() ||
                isFailed()
            ) ||
            (
                (
                    acceptance_type_id != null &&
                        acceptance_type_id == TransactionStatusCode.DOCUMENT_DIGITAL.code &&
                        tax_status_id != null &&
                        tax_status_id == TransactionStatusCode.SUCCESS_BAPENDA.code
                    ) ||
                    (
                        acceptance_type_id != null &&
                            acceptance_type_id == TransactionStatusCode.DOCUMENT_DIGITAL.code &&
                            tax_status_id != null &&
                            tax_status_id == TransactionStatusCode.SELESAI.code
                        ) ||
                    (
                        acceptance_type_id != null &&
                            acceptance_type_id == TransactionStatusCode.DOCUMENT_SENT_HOME.code &&
                            tax_status_id != null &&
                            tax_status_id == TransactionStatusCode.SELESAI.code
                        )
                )
    }
}

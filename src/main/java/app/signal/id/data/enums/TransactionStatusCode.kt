/*
 * Enum of status codes grouped by flow; codes repeat across groups, so one number can match
 * several constants.
 */
package app.signal.id.data.enums

enum class TransactionStatusCode(val code: Int) {
    TRX_PROSES(1),
    TRX_PENGIRIMAN(2),
    TRX_SELESAI(3),
    TRX_KEDALUWARSA(4),
    TRX_GAGAL(5),

    PENDAFTARAN(2),
    PAYMENT(3),
    PROCESS(4),
    FAIL_BAPENDA(5),
    SUCCESS_BAPENDA(6),
    DELIVERY(7),
    SELESAI(8),
    EXPIRE(9),
    REFUND(10),

    DOCUMENT_SENT_HOME(2),
    DOCUMENT_DIGITAL(1)
}

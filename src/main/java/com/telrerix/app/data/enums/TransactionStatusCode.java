/*
 * Holds integer status codes whose values repeat across constants: 1 twice, 2 three times and 3
 * twice. A value from getCode therefore cannot tell, for example, TRX_SELESAI, PENDAFTARAN and
 * DOCUMENT_SENT_HOME apart.
 */
package com.telrerix.app.data.enums;

public enum TransactionStatusCode {
    TRX_BERJALAN(1),
    TRX_SELESAI(2),
    TRX_EXPIRED(3),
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
    DOCUMENT_DIGITAL(1);
    
    private final int code;

    TransactionStatusCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

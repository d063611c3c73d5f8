/*
 * Maps each response outcome to the two-digit string code returned by getCode, such as "06" for
 * INVALID_OTP. The codes have gaps: 03, 07, 08, 09 and 11 have no constant, and no lookup from a
 * code back to a constant is defined here.
 */
package com.telrerix.app.data.enums;

public enum JaringResponseCode {
    SUCCESS("00"),
    WRONG_CREDENTIAL("01"),
    REQUEST_INVALID("02"),
    INVALID_PARAMETER("04"),
    INVALID_TOKEN("05"),
    INVALID_OTP("06"),
    NOT_HONOUR("10"),
    UNDER_MAINTENANCE("12"),
    FACE_NOT_MATCH("13"),
    VEHICLE_NOT_YET_DUE("14"),
    PAYMENT_NOT_YET_PAID("15"),
    DELIVERY_NOT_MADE("16"),
    KTP_FIELD_REQUIRED("17"),
    VEHICLE_NOT_EXIST("18"),
    NIK_NOT_MATCH("19"),
    NRKB_NOT_EXIST("20"),
    CHASSIS_NUMBER_NOT_MATCH("21"),
    VEHICLE_ALREADY_REGISTERED("22"),
    TBPKP_DOES_NOT_ARRIVED("23");
    
    private final String code;

    JaringResponseCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}

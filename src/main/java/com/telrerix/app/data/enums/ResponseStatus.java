/*
 * Pairs each constant with its numeric HTTP status code, returned by getCode, such as 404 for
 * NOT_FOUND; no lookup from a number back to a constant is defined.
 */
package com.telrerix.app.data.enums;

public enum ResponseStatus {
    SUCCESS(200),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    SERVER_ERROR(500),
    NOT_IMPLEMENTED(501),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504);
    
    private final int code;

    ResponseStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

/*
 * Wraps a single nullable otp string, so callers must handle null.
 */
package com.telrerix.app.data.model.response.otp

data class OTP(
    val otp: String?
)

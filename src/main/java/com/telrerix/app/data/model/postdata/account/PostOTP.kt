/*
 * Holds a code and an optional otp, which stays null unless given.
 */
package com.telrerix.app.data.model.postdata.account

data class PostOTP (
    val code: String,
    val otp: String? = null
)

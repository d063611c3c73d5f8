package com.telrerix.app.data.model.response.account

import unnamed.JsonName

/**
 * The wire key is account_no, yet the value is held as phoneNumber.
 */
data class AccountNo(
    @JsonName("account_no")
    val phoneNumber: String
)

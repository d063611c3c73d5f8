/*
 * Gson maps the JSON key account_no onto the phoneNumber property.
 */
package com.telrerix.app.data.model.response.account

import com.google.gson.annotations.SerializedName

data class AccountNo(
    @SerializedName("account_no")
    val phoneNumber: String
)

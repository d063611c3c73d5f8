/*
 * Holds account registration fields, and SerializedName sets the key Gson writes for each one, so
 * phone goes out as account_no.
 */
package com.telrerix.app.data.model.postdata.account

import com.google.gson.annotations.SerializedName

data class PostAccount(
    @SerializedName("profile_nik") val nik: String,
    @SerializedName("profile_name") val name: String,
    @SerializedName("profile_email") val email: String,
    @SerializedName("account_no") val phone: String,
    @SerializedName("account_pwd") val password: String,
    @SerializedName("confirm_account_pwd") val confirm_password: String
)

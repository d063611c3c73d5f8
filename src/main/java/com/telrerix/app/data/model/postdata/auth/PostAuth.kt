/*
 * Holds login credentials, which Gson writes as account_no and account_pwd.
 */
package com.telrerix.app.data.model.postdata.auth

import com.google.gson.annotations.SerializedName

data class PostAuth(
    @SerializedName("account_no") val phoneNumber: String,
    @SerializedName("account_pwd") val password: String
)

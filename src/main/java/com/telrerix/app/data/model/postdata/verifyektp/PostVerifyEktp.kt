/*
 * Gson request body that sends selfie as profile_face and ektp as profile_ktp, alongside a
 * nullable code.
 */
package com.telrerix.app.data.model.postdata.verifyektp

import com.google.gson.annotations.SerializedName

data class PostVerifyEktp(
    val code: String?,
    @SerializedName("profile_face")
    val selfie: String,
    @SerializedName("profile_ktp")
    val ektp: String
)

/*
 * Gson model that reads captcha_key into cKey and captcha_img into cImg.
 */
package com.telrerix.app.data.model.response.captcha

import com.google.gson.annotations.SerializedName

data class GetCaptcha(
    @SerializedName("captcha_key")
    val cKey: String,
    @SerializedName("captcha_img")
    val cImg: String
)

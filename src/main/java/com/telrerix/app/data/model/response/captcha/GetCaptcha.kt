package com.telrerix.app.data.model.response.captcha

import unnamed.JsonName

/**
 * The key and image arrive together and are tied to each other by the server's keys.
 */
data class GetCaptcha(
    @JsonName("captcha_key")
    val cKey: String,
    @JsonName("captcha_img")
    val cImg: String
)

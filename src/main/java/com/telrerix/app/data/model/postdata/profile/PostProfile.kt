package com.telrerix.app.data.model.postdata.profile

import unnamed.JsonKey

/**
 * Request body for profile data; each property is sent under the JSON key on its annotation.
 */
data class PostProfile(
    @field:JsonKey("profile_nik")
    val nik: String,

    @field:JsonKey("profile_name")
    val name: String,

    @field:JsonKey("profile_email")
    val email: String
)

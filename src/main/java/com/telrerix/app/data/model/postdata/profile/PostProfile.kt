/*
 * Carries a profile's nik, name and email, which Gson writes under profile_-prefixed JSON keys.
 */
package com.telrerix.app.data.model.postdata.profile

import com.google.gson.annotations.SerializedName

data class PostProfile(
    @field:SerializedName("profile_nik")
    val nik: String,

    @field:SerializedName("profile_name")
    val name: String,

    @field:SerializedName("profile_email")
    val email: String
)

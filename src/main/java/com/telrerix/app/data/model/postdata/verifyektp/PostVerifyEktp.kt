package com.telrerix.app.data.model.postdata.verifyektp

import unnamed.JsonName

/**
 * Request body for e-KTP verification; the Kotlin names differ from the wire keys, so renaming a
 * property is safe but changing a JsonName breaks the request.
 */
data class PostVerifyEktp(
    val code: String?,
    @JsonName("profile_face")
    val selfie: String,
    @JsonName("profile_ktp")
    val ektp: String
)

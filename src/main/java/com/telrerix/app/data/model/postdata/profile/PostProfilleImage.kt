package com.telrerix.app.data.model.postdata.profile

import unnamed.JsonKey

/**
 * Request body carrying a single image value under the "profile_img" key.
 */
data class PostProfilleImage(
    @field:JsonKey("profile_img") val image: String
)

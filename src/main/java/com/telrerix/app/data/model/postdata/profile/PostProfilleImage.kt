/*
 * Holds one image string, which Gson writes under the key profile_img.
 */
package com.telrerix.app.data.model.postdata.profile

import com.google.gson.annotations.SerializedName

data class PostProfilleImage(
    @field:SerializedName("profile_img") val image: String
)

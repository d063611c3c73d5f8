/*
 * Gson maps the JSON key "Authorization" to authorization, which may be null.
 */
package com.telrerix.app.data.model.response.generateheader

import com.google.gson.annotations.SerializedName

data class GenerateHeader(
    @SerializedName("Authorization")
    val authorization: String?
)

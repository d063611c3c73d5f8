package com.telrerix.app.data.model.postdata.layanandigital

import com.google.gson.annotations.SerializedName

/**
 * The property is named id, but the request sends it as vehicle_id; a null id is allowed.
 */
data class PostLayananDigital(
    // mapping ke nama field di JSON body: {"vehicle_id": ...}
    @SerializedName("vehicle_id")
    val id: Int?
)

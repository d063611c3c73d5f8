package com.telrerix.app.data.model.postdata.layanandigital

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name taxId differs from the JSON key, so renaming the property is harmless but the
 * annotation must stay.
 */
data class PostImageLayananDigital(
    // mapping ke nama field di JSON body: {"tax_history_id": ...}
    @SerializedName("tax_history_id")
    val taxId: Int?
)

/*
 * Decodes a response holding one nullable string, digital_tbpkp_img; it is not Parcelable.
 */
package com.telrerix.app.data.model.response.etbpkp

@kotlinx.serialization.Serializable
data class ImageETBPKP(
    val digital_tbpkp_img: String?
)

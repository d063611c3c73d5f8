/*
 * Serializable model of one tax history entry: id, year and image string, all optional.
 */
package com.telrerix.app.data.model.response.ekd

@kotlinx.serialization.Serializable
data class EKD(
    val tax_history_id: Int? = null,
    val tax_history_year: String?=null,
    val digital_kd_img: String? = null
)

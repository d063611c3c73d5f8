/*
 * Carries only the image string, nullable but with no default value.
 */
package com.telrerix.app.data.model.response.ekd

data class ImageEKD(
    val digital_kd_img: String?
)

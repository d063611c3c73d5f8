/*
 * Holds just the tax image string, nullable and without a default.
 */
package com.telrerix.app.data.model.response.epengesahan

data class ImageEpengesahan(
    val digital_tax_img: String?
)

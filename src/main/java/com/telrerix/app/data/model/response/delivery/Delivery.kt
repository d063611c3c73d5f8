/*
 * Describes one delivery provider; kotlinx.serialization uses these snake_case property names
 * directly as JSON keys.
 */
package com.telrerix.app.data.model.response.delivery

@kotlinx.serialization.Serializable
data class Delivery(
    val delivery_provider_id: Int?,
    val delivery_provider_code: String?,
    val delivery_provider_name: String?,
)

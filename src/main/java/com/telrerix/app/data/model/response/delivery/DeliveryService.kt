/*
 * Holds one delivery service with nullable fee fields; isSelected is the only mutable field,
 * defaults to false, and can be flipped in place.
 */
package com.telrerix.app.data.model.response.delivery

data class DeliveryService(
    val service_id: String?,
    val service_name: String?,
    val fee: Float?,
    val fee_tax: Float?,
    val insurance: Float?,
    val insurance_tax: Float?,
    val total_delivery: Int?,
    var isSelected: Boolean = false,
)

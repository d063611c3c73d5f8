/*
 * Bundles a tax history id with receiver contact details, delivery service, fee and insurance
 * amounts, and region fields into one immutable value.
 */
package com.telrerix.app.data.model.postdata.pengesahan

/**
 * No field is nullable, so every value must be supplied at construction, and the amounts stay
 * typed as strings apart from total_delivery.
 */
data class PostPengesahanWithDelivery(
    val tax_history_id: Int,
    val receiver_name: String,
    val receiver_phone: String,
    val receiver_address: String,
    val receiver_email: String,
    val receiver_zip: String,
    val delivery_provider_id: String,
    val service_id: String,
    val fee: String,
    val insurance: String,
    val tax_fee: String,
    val tax_insurance: String,
    val total_delivery: Int,
    val samsat_id: Int,
    val city_id: Int,
    val sub_district: String,
    val urban_village: String
)

/*
 * Models one e-pengesahan record with the owner's identity, vehicle details, tax dates and
 * history, and a digital tax image field, decoded through kotlinx.serialization.
 */
package app.signal.id.domain.model.response.epengesahan

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes. Property names
 * double as serialized keys, so they must match the snake_case names exactly. Dates arrive as
 * unparsed strings.
 */
@Serializable
data class EPengesahan(
    val nik: String?=null,
    val nrkb_no: String?=null,
    val owner_name: String?=null,
    val pkb_date_new: String?=null,
    val pkb_date_old: String?=null,
    val stnk_date: String?=null,
    val tax_code: String?=null,
    val tax_history_id: Int?=null,
    val tax_history_year: String?=null,
    val vehicle_brand_name: String?=null,
    val vehicle_brand_type: String?=null,
    val vehicle_chassis_no: String?=null,
    val vehicle_color_name: String?=null,
    val vehicle_model_name: String?=null,
    val vehicle_type_name: String?=null,
    val digital_tax_img: String?=null,
)

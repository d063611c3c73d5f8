/*
 * Carries a vehicle's owner name, chassis number, brand, type, model, colour and other identifying
 * fields, all as nullable strings.
 */
package app.signal.id.domain.model.response.digitaltax

data class DigitalTax(
    val nrkb_no: String?,
    val owner_name: String?,
    val vehicle_chassis_no: String?,
    val machine_no: String?,
    val vehicle_brand_name: String?,
    val vehicle_brand_type: String?,
    val vehicle_type_name: String?,
    val vehicle_model_name: String?,
    val vehicle_color_name: String?
)

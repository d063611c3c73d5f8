/*
 * Serializable record of vehicle registration, chassis and NIK values, plus optional account
 * details.
 */
package app.signal.id.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PengajuanPajakConfig(
    val area_code:String,
    val tnkb_no: String,
    val serial_back_code:String,
    val vehicle_chassis_no: String,
    val nik: String,
    val accountEmail:String?,
    val accountNo:String?,
    val vehicle_id:Int? = 0,
)

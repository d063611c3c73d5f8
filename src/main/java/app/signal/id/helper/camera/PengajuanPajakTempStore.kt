/*
 * Shared mutable singleton; fields stay null until set and keep their values until overwritten.
 */
package app.signal.id.helper.camera

object PengajuanPajakTempStore {
    var vehicle_id : Int? = null
    var nikValue : String? = null
    var taxHistoryValue : String? = null
}

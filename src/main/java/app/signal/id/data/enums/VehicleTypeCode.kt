/*
 * Enum of vehicle categories, each carrying a numeric code from 1 to 5.
 */
package app.signal.id.data.enums

enum class VehicleTypeCode(val code: Int) {
    VEHICLE_PENUMPANG(1),
    VEHICLE_BUS(2),
    VEHICLE_BARANG(3),
    VEHICLE_MOTOR(4),
    VEHICLE_KHUSUS(5)
}

/*
 * Stand-in for the backend: the vehicle functions (vehicle types, a user's vehicles, adding one from
 * the register, detail, favourite, delete), the vehicle check (checkranmor, behind a captcha for
 * the View app), the regions and the
 * sale reports (lapor jual), answered from the state in [Store].
 */
package stub.server

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The vehicle types of the register, by [Vehicle.typeId]. */
val vehicleTypes = mapOf(1 to "Sepeda Motor", 2 to "Mobil")


private val day = DateTimeFormatter.ofPattern("dd-MM-yyyy")
private val dayTime = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")

/** An integer field of the request data (sent as a number or a string), or null. */
fun JsonObject.int(name: String): Int? = text(name)?.toIntOrNull()

fun Store.vehicleJson(vehicle: Vehicle, user: User?) = buildJsonObject {
    put("vehicle_id", vehicle.id)
    put("nik", vehicle.ownerNik)
    put("machine_no", vehicle.machineNo)
    put("nrkb_no", vehicle.nrkb)
    put("owner_name", vehicle.ownerName)
    put("is_favorite", vehicle.id in favorites)
    put("vehicle_brand_name", vehicle.brand)
    put("vehicle_brand_type", vehicle.brandType)
    put("vehicle_chassis_no", vehicle.chassisNo)
    put("vehicle_color_name", vehicle.color)
    put("vehicle_model_name", vehicle.model)
    put("vehicle_type_name", vehicleTypes[vehicle.typeId])
    put("owner_nik", vehicle.ownerNik)
    put("profile_phone", user?.phone)
}

/** The register's vehicle with the plate in the request's area_code, tnkb_no and serial_back_code. */
private fun Store.vehicleByPlate(data: JsonObject): Vehicle? {
    val area = data.text("area_code")?.trim() ?: return null
    val number = data.text("tnkb_no")?.trim() ?: return null
    val series = data.text("serial_back_code")?.trim() ?: return null
    return vehicles.firstOrNull {
        it.areaCode.equals(area, true) && it.tnkbNo == number && it.serialBackCode.equals(series, true)
    }
}

/** The request's vehicle_chassis_no is the last five characters of the vehicle's chassis number. */
private fun chassisMatches(vehicle: Vehicle, data: JsonObject) =
    data.text("vehicle_chassis_no")?.trim()?.let { it.length == 5 && vehicle.chassisNo.endsWith(it, true) } == true

/** [text] drawn in black on a light PNG, as Base64. */
private fun captchaPng(text: String): String {
    val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
    val graphics = image.createGraphics()
    graphics.color = Color(0xEE, 0xEE, 0xEE)
    graphics.fillRect(0, 0, image.width, image.height)
    graphics.color = Color.BLACK
    graphics.font = Font(Font.MONOSPACED, Font.BOLD, 24)
    graphics.drawString(text, 14, 29)
    graphics.dispose()
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    return Base64.getEncoder().encodeToString(bytes)
}

internal fun SignalServer.vehicleHandlers() {
    handlers["get-vehicle-type"] = Handler { _, _ ->
        ok(JsonArray(vehicleTypes.map { (id, name) ->
            buildJsonObject { put("vehicle_type_id", id); put("vehicle_type_name", name) }
        }))
    }
    handlers["get-vehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val type = data.int("vehicle_type_id")
        val status = data.int("vehicle_status_id")
        val held = store.vehicles.filter {
            it.owner == user.phone && (type == null || it.typeId == type) &&
                (status == null || store.holdStatus[it.id] == status)
        }
        ok(JsonArray(held.map { store.vehicleJson(it, user) }))
    }
    handlers["detailvehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicles.firstOrNull { it.id == data.int("vehicle_id") && it.owner == user.phone }
        vehicle?.let { ok(store.vehicleJson(it, user)) } ?: fail("Kendaraan tidak ditemukan")
    }
    handlers["store-vehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicleByPlate(data)
        when {
            data.text("nik") == null || data.text("vehicle_chassis_no") == null || data.text("area_code") == null ||
                data.text("tnkb_no") == null || data.text("serial_back_code") == null ->
                fail("Data kendaraan belum lengkap")
            vehicle == null -> fail("Kendaraan dengan nomor polisi tersebut tidak terdaftar")
            !chassisMatches(vehicle, data) -> fail("Nomor rangka tidak sesuai dengan data kendaraan")
            vehicle.ownerNik != data.text("nik") -> fail("NIK tidak sesuai dengan data pemilik kendaraan")
            vehicle.owner == user.phone -> fail("Kendaraan sudah terdaftar di akun Anda")
            vehicle.owner != null -> fail("Kendaraan sudah terdaftar di akun lain")
            else -> {
                vehicle.owner = user.phone
                store.holdStatus[vehicle.id] = data.int("vehicle_status") ?: 0
                ok(store.vehicleJson(vehicle, user), "Kendaraan berhasil ditambahkan")
            }
        }
    }
    handlers["update-favorite-vehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicles.firstOrNull { it.id == data.int("vehicle_id") && it.owner == user.phone }
            ?: return@Handler fail("Kendaraan tidak ditemukan")
        if (!store.favorites.remove(vehicle.id)) store.favorites += vehicle.id
        ok(JsonArray(emptyList()))
    }
    handlers["delete.vehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicles.firstOrNull { it.id == data.int("vehicle_id") && it.owner == user.phone }
            ?: return@Handler fail("Kendaraan tidak ditemukan")
        vehicle.owner = null
        store.favorites -= vehicle.id
        store.holdStatus -= vehicle.id
        ok(JsonPrimitive(vehicle.nrkb), "Kendaraan berhasil dihapus")
    }
    // A captcha for the View app's check: five characters drawn on a PNG, answered once by its key.
    handlers["captcha"] = Handler { _, _ ->
        val answer = (1..5).map { "ABCDEFGHJKLMNPRSTUVWXYZ23456789".random() }.joinToString("")
        val key = UUID.randomUUID().toString()
        store.captchas[key] = answer
        ok(buildJsonObject {
            put("captcha_key", key)
            put("captcha_img", captchaPng(answer))
        })
    }
    // Open to guests: the plate and the chassis number's last five characters must match the register.
    // A request with a captcha_key (the View app) must also bring that captcha's answer.
    handlers["checkranmor"] = Handler { data, _ ->
        val vehicle = store.vehicleByPlate(data)
        val today = LocalDate.now()
        val captchaKey = data.text("captcha_key")
        when {
            captchaKey != null && !store.captchas.remove(captchaKey).equals(data.text("captcha")?.trim(), true) ->
                notice("Captcha salah", kotlinx.serialization.json.JsonNull, "04")
            vehicle == null -> fail("Kendaraan dengan nomor polisi tersebut tidak terdaftar")
            !chassisMatches(vehicle, data) -> fail("Nomor rangka tidak sesuai dengan data kendaraan")
            else -> {
                val stnk = !vehicle.stnkDue.isBefore(today)
                // PKB and SWDKLLJ are paid together each year, so both run until the tax falls due.
                val pkb = !vehicle.taxDue.isBefore(today)
                ok(buildJsonObject {
                    put("nrkb", vehicle.nrkb)
                    put("vehicle_chassis_no", vehicle.chassisNo)
                    put("stnk_date", vehicle.stnkDue.format(day))
                    put("status_stnk", stnk)
                    put("status_pkb", pkb)
                    put("status_swdkllj", pkb)
                    put("result", if (stnk && pkb) "Kendaraan terdaftar dan masa berlakunya aktif" else "Kendaraan terdaftar, masa berlaku tidak aktif")
                    put("result_desc", if (pkb) "Pajak berlaku sampai ${vehicle.taxDue.format(day)}" else "Pajak jatuh tempo sejak ${vehicle.taxDue.format(day)}")
                })
            }
        }
    }
    handlers["store-report-selling-vehicle"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicles.firstOrNull { it.id == data.int("vehicle_id") && it.owner == user.phone }
        val cityId = data.int("city_id")
        val buyerName = data.text("buyer_name")
        val buyerPhone = data.text("buyer_phone")
        val date = data.text("selling_date")
        val file = data.text("file")
        // The sale report screen reads a refusal from the envelope (HTTP 200, status false).
        when {
            vehicle == null -> notice("Kendaraan tidak ditemukan", JsonArray(emptyList()))
            buyerName == null || buyerPhone == null || date == null || file == null || cityId == null ->
                notice("Data laporan belum lengkap", JsonArray(emptyList()))
            cities.none { it.id == cityId } -> notice("Kota tidak ditemukan", JsonArray(emptyList()))
            else -> {
                store.reports += SaleReport(store.reports.size + 1, user.phone, vehicle.id, buyerName, buyerPhone, date, cityId, file)
                ok(JsonArray(emptyList()), "Laporan berhasil dikirim")
            }
        }
    }
    handlers["get-report-selling-vehicle"] = Handler { _, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        ok(JsonArray(store.reports.filter { it.phone == user.phone }.map { report ->
            val vehicle = store.vehicles.first { it.id == report.vehicleId }
            buildJsonObject {
                put("id", report.id)
                put("nrkb_no", vehicle.nrkb)
                put("vehicle_brand_name", vehicle.brand)
                put("vehicle_type_name", vehicleTypes[vehicle.typeId])
                put("vehicle_model_name", vehicle.model)
                put("vehicle_color_name", vehicle.color)
                // Reports wait for the Samsat's validation, which the stand-in doesn't do.
                put("status_name", "Proses")
                put("last_updated_at", report.sentAt.format(dayTime))
            }
        }))
    }
}

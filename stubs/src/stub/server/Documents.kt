/*
 * Stand-in for the backend: the digital documents of a vehicle (e-TBPKP, EKD, e-Pengesahan), one
 * per paid tax bill, and on request a plain generated picture of one, served at /files/<name>.
 */
package stub.server

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private class DocumentKind(val title: String, val imageField: String, val color: Color)

private val KINDS = mapOf(
    "tbpkp" to DocumentKind("E-TBPKP", "digital_tbpkp_img", Color(0x1E, 0x6F, 0xB8)),
    "kd" to DocumentKind("E-KD", "digital_kd_img", Color(0x2E, 0x8B, 0x57)),
    "tax" to DocumentKind("E-PENGESAHAN", "digital_tax_img", Color(0xB8, 0x5C, 0x1E)),
)

private fun documentJson(bill: TaxBill) = buildJsonObject {
    val v = bill.vehicle
    put("tax_history_id", bill.id)
    put("tax_history_year", bill.due.year.toString())
    put("tax_code", bill.taxCode)
    put("nik", v.ownerNik)
    put("nrkb_no", v.nrkb)
    put("owner_name", v.ownerName)
    put("pkb_date_old", bill.due.toString())
    put("pkb_date_new", bill.due.plusYears(1).toString())
    put("stnk_date", v.stnkDue.toString())
    put("vehicle_brand_name", v.brand)
    put("vehicle_brand_type", v.brandType)
    put("vehicle_chassis_no", v.chassisNo)
    put("vehicle_color_name", v.color)
    put("vehicle_model_name", v.model)
    put("vehicle_type_name", if (v.typeId == 1) "SEPEDA MOTOR" else "MOBIL")
}

/** A plain picture of the document: a coloured header with its title and the bill's lines below. */
private fun picture(kind: DocumentKind, bill: TaxBill): ByteArray {
    val image = BufferedImage(600, 380, BufferedImage.TYPE_INT_RGB)
    val g = image.createGraphics()
    g.color = Color.WHITE
    g.fillRect(0, 0, 600, 380)
    g.color = kind.color
    g.fillRect(0, 0, 600, 70)
    g.font = Font(Font.SANS_SERIF, Font.BOLD, 28)
    g.color = Color.WHITE
    g.drawString(kind.title, 24, 46)
    g.font = Font(Font.SANS_SERIF, Font.PLAIN, 18)
    g.color = Color.BLACK
    listOf(
        "No. Polisi: ${bill.vehicle.nrkb}", "Pemilik: ${bill.vehicle.ownerName}",
        "Merek: ${bill.vehicle.brand} ${bill.vehicle.brandType}", "Tahun pajak: ${bill.due.year}",
        "Berlaku s.d.: ${bill.due.plusYears(1)}", "Kode: ${bill.taxCode}", "Total: Rp ${bill.amounts.taxTotal}",
    ).forEachIndexed { i, line -> g.drawString(line, 24, 110 + i * 36) }
    g.dispose()
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** The address of the bill's document [name] (tbpkp, kd, tax), its picture drawn into the server's files. */
internal fun SignalServer.documentUrl(name: String, bill: TaxBill): String {
    val file = "$name-${bill.id}.png"
    store.files[file] = picture(KINDS.getValue(name), bill)
    return "http://127.0.0.1:$port/files/$file"
}

internal fun SignalServer.documentHandlers() {
    fun verifiedUser(token: String?): Pair<User?, Reply?> {
        val user = store.userOf(token) ?: return null to unauthorized()
        return if (user.statusId != 4) null to fail("Akun Anda belum terverifikasi") else user to null
    }

    fun paidBills(user: User, data: JsonObject) =
        store.vehicles.firstOrNull { it.owner == user.phone && it.id == data.text("vehicle_id")?.toIntOrNull() }
            ?.let { vehicle -> store.bills.filter { it.vehicle == vehicle && it.paid } }

    KINDS.forEach { (name, kind) ->
        // digital-tbpkp, digital-kd, digital-tax: the documents of one of the user's vehicles.
        handlers["digital-$name"] = Handler { data, token ->
            val (user, refusal) = verifiedUser(token)
            if (user == null) return@Handler refusal!!
            val bills = paidBills(user, data) ?: return@Handler fail("Kendaraan tidak ditemukan")
            ok(JsonArray(bills.sortedByDescending { it.due }.map { documentJson(it) }))
        }
        // image-tbpkp, image-kd, image-tax: the address of the document's picture.
        handlers["image-$name"] = Handler { data, token ->
            val (user, refusal) = verifiedUser(token)
            if (user == null) return@Handler refusal!!
            val bill = store.bills.firstOrNull {
                it.user == user.phone && it.paid && it.id == data.text("tax_history_id")?.toIntOrNull()
            } ?: return@Handler fail("Dokumen tidak ditemukan")
            ok(buildJsonObject { put(kind.imageField, documentUrl(name, bill)) })
        }
    }
}

/*
 * Stand-in for the backend: the tax functions (tax checks with and without an account, Samsat
 * offices, acceptance and delivery choices, payment methods, tax-commit) and the transactions that
 * tax-commit makes (list, detail, payment status, proof of payment, tracking, delivery accepted).
 * The tax due is computed from the vehicle's stored value and due date; a transaction's status
 * moves only through the calls the app makes.
 */
package stub.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")


/** The amounts of one year's tax of a vehicle, in rupiah, as of [on]. */
class TaxAmounts(vehicle: Vehicle, on: LocalDate) {
    /** Whole months (started) since the due date, at most 24; 0 when not late. */
    val lateMonths = if (!on.isAfter(vehicle.taxDue)) 0
    else minOf(24L, ChronoUnit.MONTHS.between(vehicle.taxDue, on) + 1).toInt()
    val pkb = roundUp(vehicle.value * 15 / 1000)
    val opsen = roundUp(pkb * 66 / 100)
    val pkbLate = roundUp(pkb * 2 / 100 * lateMonths)
    val opsenLate = roundUp(opsen * 2 / 100 * lateMonths)
    val swdkllj: Long = if (vehicle.typeId == 1) 35_000 else 143_000
    val swdklljLate: Long = if (lateMonths == 0) 0 else if (vehicle.typeId == 1) 32_000 else 100_000

    /** The STNK fee, due with the tax of the year the STNK runs out. */
    val admin: Long = if (vehicle.stnkDue.isAfter(vehicle.taxDue)) 0 else if (vehicle.typeId == 1) 100_000 else 200_000
    val adminPlatform: Long = 2_500
    val taxTotal = pkb + opsen + pkbLate + opsenLate + swdkllj + swdklljLate
    val grandTotal = taxTotal + admin + adminPlatform

    private fun roundUp(value: Long) = (value + 99) / 100 * 100
}

class Samsat(val id: Int, val name: String, val address: String, val zip: String, val areaCode: String)

/** The stand-in's Samsat offices; a vehicle is served by the offices of its area code. */
val SAMSATS = listOf(
    Samsat(1, "SAMSAT Jakarta Pusat", "Jl. Gunung Sahari Raya No. 1, Jakarta Pusat", "10610", "B"),
    Samsat(2, "SAMSAT Jakarta Selatan", "Jl. Gatot Subroto Kav. 52, Jakarta Selatan", "12710", "B"),
    Samsat(3, "SAMSAT Kota Bandung I", "Jl. Soekarno Hatta No. 528, Bandung", "40286", "D"),
    Samsat(4, "SAMSAT Kab. Indramayu", "Jl. Jend. Gatot Subroto, Indramayu", "45214", "E"),
)

private val ACCEPTANCE_TYPES = mapOf(1 to "Dokumen Digital", 2 to "Dikirim ke Alamat")
val DELIVERY_TYPES = mapOf(1 to "Reguler", 2 to "Kilat")

/** Payment types, each with the channels a bill code of that type is paid at. */
private val PAYMENT_TYPES = mapOf(
    1 to ("Virtual Account" to listOf(11 to "BANK BRI", 12 to "BANK BNI", 13 to "BANK MANDIRI")),
    6 to ("Kanal Pembayaran Lainnya" to listOf(61 to "INDOMARET", 62 to "ALFAMART")),
)

class DeliveryQuote(
    val serviceId: Int, val name: String, val samsat: Samsat, val fee: Long, val insurance: Long,
) {
    val feeTax = fee * 11 / 100
    val insuranceTax = insurance * 11 / 100
    val total = fee + feeTax + insurance + insuranceTax
}

class TrackingEvent(val time: LocalDateTime, val name: String, val description: String)

/**
 * One year's tax of a vehicle for one user: made by a tax check, a transaction once committed.
 * [status] follows the app's TransactionStatusCode: 0 checked, 2 awaiting payment, 6 document
 * issued, 7 in delivery, 8 done, 9 expired.
 */
class TaxBill(val id: Int, val vehicle: Vehicle, val user: String, val amounts: TaxAmounts, val due: LocalDate) {
    var status = 0
    val quotes = mutableListOf<DeliveryQuote>()
    var acceptanceType = 0
    var samsat: Samsat? = null
    var quote: DeliveryQuote? = null
    var paymentType = 0
    var billCode: String? = null
    var taxCode: String? = null
    var expire: LocalDateTime? = null
    var paymentTime: LocalDateTime? = null
    var proof: String? = null
    var resiNo: String? = null
    var updated: LocalDateTime = LocalDateTime.now()

    /** The holder's survey answer (View app's "survei"), once given. */
    var rating: Int? = null
    var review: String? = null
    val events = mutableListOf<TrackingEvent>()

    val grandTotal get() = amounts.grandTotal + (quote?.total ?: 0)
    val paid get() = status in listOf(6, 7, 8)

    fun move(to: Int, event: String, description: String) {
        status = to
        updated = LocalDateTime.now()
        events += TrackingEvent(updated, event, description)
    }

    /** An unpaid bill whose time ran out is expired when next read. */
    fun expireIfDue() {
        if (status == 2 && LocalDateTime.now().isAfter(expire)) move(9, "KEDALUWARSA", "Batas waktu pembayaran telah lewat")
    }
}

private fun vehicleJson(v: Vehicle) = buildJsonObject {
    put("nrkb_no", v.nrkb)
    put("owner_name", v.ownerName)
    put("owner_nik", v.ownerNik)
    put("vehicle_chassis_no", v.chassisNo)
    put("machine_no", v.machineNo)
    put("vehicle_brand_name", v.brand)
    put("vehicle_brand_type", v.brandType)
    put("vehicle_type_id", v.typeId)
    put("vehicle_type_name", if (v.typeId == 1) "SEPEDA MOTOR" else "MOBIL")
    put("vehicle_model_name", v.model)
    put("vehicle_color_name", v.color)
}

private fun JsonObject.plus(other: JsonObject) = JsonObject(this + other)

/** The amounts as the tax-check answers (DueDate, TaxNonLogin) carry them. */
private fun amountsJson(a: TaxAmounts, v: Vehicle) = buildJsonObject {
    put("pkb_pkk", a.pkb.toString())
    put("pkb_dd", a.pkbLate.toString())
    put("opsen_pkk", a.opsen.toString())
    put("opsen_dd", a.opsenLate.toString())
    put("swdklj_pkk", a.swdkllj.toString())
    put("swdklj_dd", a.swdklljLate.toString())
    put("tax_total", a.taxTotal)
    put("admin", a.admin)
    put("admin_platform", a.adminPlatform)
    put("grand_total", a.grandTotal)
    put("is_parking", false)
    put("parking", 0)
    put("pkb_date_old", v.taxDue.toString())
    put("pkb_date_new", v.taxDue.plusYears(1).toString())
    put("stnk_date", v.stnkDue.toString())
    val samsat = SAMSATS.firstOrNull { it.areaCode == v.areaCode }
    put("wilayah", samsat?.name)
    put("city_name", samsat?.name?.removePrefix("SAMSAT "))
}

/** Tax is paid from three months before the due date on. */
private fun payable(v: Vehicle) = !LocalDate.now().plusMonths(3).isBefore(v.taxDue)

private fun dueDateJson(bill: TaxBill) = vehicleJson(bill.vehicle).plus(amountsJson(bill.amounts, bill.vehicle)).plus(
    buildJsonObject {
        put("tax_history_id", bill.id)
        put("tax_history_year", bill.due.year)
        put("bill_code", bill.billCode)
        put("tax_code", bill.taxCode)
        put("tax_time_limit", bill.expire?.format(TIME))
    }
)

private fun paymentMethodJson(typeId: Int) = buildJsonObject {
    val (name, channels) = PAYMENT_TYPES.getValue(typeId)
    put("payment_type_id", typeId)
    put("payment_type_name", name)
    put("payment_name", name)
    put("payment_provider_desc", "Bayar dengan kode pembayaran di: " + channels.joinToString(", ") { it.second })
}

fun transactionJson(bill: TaxBill) = vehicleJson(bill.vehicle).plus(
    buildJsonObject {
        put("tax_history_id", bill.id.toString())
        put("tax_code", bill.taxCode)
        put("tax_status_id", bill.status)
        put("status_id", statusGroup(bill.status))
        put("status_name", STATUS_GROUPS[statusGroup(bill.status)])
        put("last_updated_at", bill.updated.format(TIME))
        put("tax_history_year", bill.due.year.toString())
        put("tax_total", bill.amounts.taxTotal)
        put("grand_total", bill.grandTotal)
    }
)

/** The groups the transaction list filters by (TRX_PROSES ... TRX_GAGAL). */
private val STATUS_GROUPS = mapOf(1 to "Diproses", 2 to "Pengiriman", 3 to "Selesai", 4 to "Kedaluwarsa", 5 to "Gagal")

private fun statusGroup(status: Int) = when (status) {
    7 -> 2
    8 -> 3
    9 -> 4
    5, 10 -> 5
    else -> 1
}

private fun detailJson(bill: TaxBill) = transactionJson(bill).plus(
    buildJsonObject {
        put("nik", bill.vehicle.ownerNik)
        put("tax_total", bill.amounts.taxTotal.toString())
        put("bill_code", bill.billCode)
        put("transaction_code", bill.taxCode)
        put("expire", bill.expire?.format(TIME))
        put("acceptance_type_id", bill.acceptanceType)
        // With its zone offset, as the View app's detail reads it ("yyyy-MM-dd HH:mm:ssX").
        put("payment_time", bill.paymentTime?.atZone(java.time.ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssX")))
        put("registration_no", if (bill.paid) "REG-${bill.id}-${bill.due.year}" else null)
        put("resi_no", bill.resiNo)
        put("delivery_provider_name", bill.quote?.let { "POS Indonesia" })
        put("samsat_name", bill.samsat?.name)
        put("samsat_address", bill.samsat?.address)
        put("samsat_zip", bill.samsat?.zip)
        put("payment_method", bill.paymentType.takeIf { it in PAYMENT_TYPES }?.let(::paymentMethodJson) ?: JsonNull)
    }
)

private fun trackingJson(bill: TaxBill) = buildJsonArray {
    bill.events.forEach {
        add(buildJsonObject {
            put("barcode", bill.resiNo ?: bill.taxCode)
            put("officeCode", bill.samsat?.zip)
            put("office", bill.samsat?.name)
            put("eventName", it.name)
            put("eventDate", it.time.format(TIME))
            put("description", it.description)
        })
    }
}

/** Quotes of the [types] of delivery from each Samsat office of the vehicle's area (or office [samsatId] alone) to
 * the receiver's postal code; the fee grows with the distance between the codes' regions. */
fun TaxBill.quote(zip: String, types: List<Int>, samsatId: Int? = null) {
    quotes.clear()
    for (type in types) SAMSATS.filter { it.areaCode == vehicle.areaCode && (samsatId == null || it.id == samsatId) }.forEach { samsat ->
        val distance = Math.abs(zip.take(2).toInt() - samsat.zip.take(2).toInt())
        val fee = (if (type == 1) 15_000L else 25_000L) + distance * 1_000L
        quotes += DeliveryQuote(id * 1000 + type * 100 + samsat.id, DELIVERY_TYPES.getValue(type), samsat, fee, amounts.taxTotal / 500)
    }
}

fun quotesJson(bill: TaxBill) = buildJsonArray {
    bill.quotes.forEach {
        add(buildJsonObject {
            put("service_id", it.serviceId); put("service_name", it.name)
            put("delivery_provider", "POS Indonesia")
            put("fee", it.fee); put("fee_tax", it.feeTax)
            put("insurance", it.insurance); put("insurance_tax", it.insuranceTax)
            put("total_delivery", it.total)
            put("samsat_id", it.samsat.id); put("samsat_name", it.samsat.name)
        })
    }
}

/** Makes the checked bill a transaction awaiting payment, with a bill code valid for a day. */
fun TaxBill.commit(acceptance: Int, quote: DeliveryQuote?, samsat: Samsat?, paymentType: Int) {
    acceptanceType = acceptance
    this.quote = if (acceptance == 2) quote else null
    this.samsat = if (acceptance == 2) quote!!.samsat else samsat
    this.paymentType = paymentType
    val now = LocalDateTime.now()
    billCode = now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + "%07d".format(id)
    taxCode = "%04d%012d".format(due.year, id * 1_000_003L % 1_000_000_000_000L)
    expire = now.plusDays(1)
    move(2, "PENDAFTARAN", "Menunggu pembayaran dengan kode $billCode")
}

/** The bill paid (at a payment channel, or by a proof of a payment made elsewhere): the vehicle's tax moves a
 * year on, and the document is issued (digital) or handed to the courier (sent home). */
fun TaxBill.pay(description: String) {
    paymentTime = LocalDateTime.now()
    vehicle.taxDue = due.plusYears(1)
    events += TrackingEvent(paymentTime!!, "PEMBAYARAN", description)
    if (acceptanceType == 2) {
        resiNo = "P%010d".format(id * 7_919L)
        move(7, "PENGIRIMAN", "Dokumen dikirim dari ${samsat?.name} dengan resi $resiNo")
    } else {
        move(6, "PENGESAHAN", "Dokumen digital diterbitkan oleh ${samsat?.name}")
    }
}

internal fun SignalServer.taxHandlers() {
    fun user(token: String?) = store.userOf(token)
    fun billOf(user: User, id: Int?) = store.bills.firstOrNull { it.id == id && it.user == user.phone }?.apply { expireIfDue() }

    // The tax check of one of the user's vehicles: the bill of its next due year, made once.
    val checkTax = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val vehicle = store.vehicles.firstOrNull { it.id == data.int("vehicle_id") && it.owner == user.phone }
        when {
            vehicle == null -> fail("Kendaraan tidak ditemukan")
            !payable(vehicle) -> fail("Pajak kendaraan ${vehicle.nrkb} belum jatuh tempo (${vehicle.taxDue})")
            else -> {
                val bill = store.bills.lastOrNull { it.vehicle == vehicle && it.due == vehicle.taxDue && it.user == user.phone }
                    ?.apply { expireIfDue() }?.takeIf { it.status != 9 }
                    ?: TaxBill(store.bills.size + 1, vehicle, user.phone, TaxAmounts(vehicle, LocalDate.now()), vehicle.taxDue)
                        .also { store.bills += it }
                if (bill.status != 0) fail("Kendaraan ini masih memiliki transaksi yang belum selesai")
                else ok(dueDateJson(bill))
            }
        }
    }
    handlers["check-tax"] = checkTax
    handlers["checkvehicle"] = checkTax
    handlers["second-check-tax"] = checkTax

    // The tax check without an account: the vehicle is found by its plate, chassis number and owner NIK.
    val checkTaxNonLogin = Handler { data, _ ->
        val vehicle = store.vehicles.firstOrNull {
            it.areaCode.equals(data.text("area_code")?.trim(), true) && it.tnkbNo == data.text("tnkb_no")?.trim() &&
                it.serialBackCode.equals(data.text("serial_back_code")?.trim(), true)
        }
        when {
            vehicle == null -> fail("Data kendaraan tidak ditemukan")
            !vehicle.chassisNo.endsWith(data.text("vehicle_chassis_no")?.trim() ?: "-", true) ->
                fail("Nomor rangka tidak sesuai")
            vehicle.ownerNik != data.text("nik")?.trim() -> fail("NIK pemilik tidak sesuai")
            else -> ok(
                vehicleJson(vehicle).plus(amountsJson(TaxAmounts(vehicle, LocalDate.now()), vehicle)).plus(
                    buildJsonObject {
                        put("area_code", vehicle.areaCode)
                        put("tnkb_no", vehicle.tnkbNo)
                        put("serial_back_code", vehicle.serialBackCode)
                        put("is_register", vehicle.owner != null)
                        put("is_button_active", payable(vehicle))
                        put("account_no", data.text("account_no"))
                        put("account_email", data.text("account_email"))
                    }
                )
            )
        }
    }
    handlers["cektax"] = checkTaxNonLogin
    handlers["submission/cektax"] = checkTaxNonLogin

    handlers["get-samsat"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = billOf(user, data.int("tax_history_id")) ?: return@Handler fail("Data pajak tidak ditemukan")
        ok(buildJsonArray {
            SAMSATS.filter { it.areaCode == bill.vehicle.areaCode }.forEach {
                add(buildJsonObject {
                    put("samsat_id", it.id); put("samsat_name", it.name)
                    put("samsat_address", it.address); put("samsat_zip", it.zip)
                })
            }
        })
    }
    handlers["get-acceptance-type"] = Handler { _, token ->
        if (user(token) == null) unauthorized()
        else ok(buildJsonArray {
            ACCEPTANCE_TYPES.forEach { (id, name) ->
                add(buildJsonObject { put("acceptance_type_id", id); put("acceptance_type_name", name) })
            }
        })
    }
    handlers["get-delivery-type"] = Handler { _, token ->
        if (user(token) == null) unauthorized()
        else ok(buildJsonArray {
            DELIVERY_TYPES.forEach { (id, name) ->
                add(buildJsonObject { put("delivery_type_id", id); put("delivery_type_name", name) })
            }
        })
    }
    // tax-commit takes one of the quotes by its service_id.
    handlers["get-delivery-service"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = billOf(user, data.int("tax_history_id")) ?: return@Handler fail("Data pajak tidak ditemukan")
        val zip = data.text("receiver_zip")?.takeIf { it.length == 5 && it.all(Char::isDigit) }
            ?: return@Handler fail("Kode pos tidak valid")
        val type = data.int("delivery_type_id")?.takeIf { it in DELIVERY_TYPES } ?: return@Handler fail("Jenis pengiriman tidak valid")
        bill.quote(zip, listOf(type))
        ok(quotesJson(bill))
    }
    handlers["get-payment-method"] = Handler { _, token ->
        if (user(token) == null) unauthorized()
        else ok(buildJsonArray {
            PAYMENT_TYPES.forEach { (typeId, type) ->
                add(buildJsonObject {
                    put("payment_type_id", typeId); put("payment_type_name", type.first); put("payment_type_active", true)
                    put("detail", buildJsonArray {
                        type.second.forEach { (id, name) ->
                            add(buildJsonObject {
                                put("payment_id", id); put("payment_code", name.substringAfterLast(' '))
                                put("payment_name", name); put("payment_active", true)
                                put("payment_type_id", typeId); put("payment_type_name", type.first)
                            })
                        }
                    })
                })
            }
        })
    }
    handlers["tax-commit"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = billOf(user, data.int("tax_history_id")) ?: return@Handler fail("Data pajak tidak ditemukan")
        val acceptance = data.int("acceptance_type_id")
        val quote = bill.quotes.firstOrNull { it.serviceId == data.int("service_id") }
        val samsat = SAMSATS.firstOrNull { it.id == data.int("samsat_id") && it.areaCode == bill.vehicle.areaCode }
        when {
            bill.status != 0 -> fail("Transaksi untuk pajak ini sudah dibuat")
            acceptance !in ACCEPTANCE_TYPES -> fail("Silakan pilih cara penerimaan Dokumen")
            acceptance == 2 && (quote == null || data.int("profile_address_id") == null) -> fail("Pilih layanan pengiriman")
            acceptance == 1 && samsat == null -> fail("Pilih Samsat")
            data.int("payment_type_id") !in PAYMENT_TYPES -> fail("Pilih metode pembayaran")
            else -> {
                bill.commit(acceptance!!, quote, samsat, data.int("payment_type_id")!!)
                ok(dueDateJson(bill).plus(
                    buildJsonObject {
                        put("expire", bill.expire!!.format(TIME))
                        put("pkb_pkk", bill.amounts.pkb); put("pkb_dd", bill.amounts.pkbLate)
                        put("opsen_pkk", bill.amounts.opsen); put("opsen_dd", bill.amounts.opsenLate)
                        put("swdklj_pkk", bill.amounts.swdkllj); put("swdklj_dd", bill.amounts.swdklljLate)
                        put("delivery_total", bill.quote?.total ?: 0)
                        put("grand_total", bill.grandTotal)
                        put("payment_method", paymentMethodJson(bill.paymentType))
                        put("delivery_type", bill.quote?.name)
                        put("delivery_provider", bill.quote?.let { "POS Indonesia" })
                        put("delivery_provider_name", bill.quote?.let { "POS Indonesia" })
                        put("delivery_provider_type", bill.quote?.name)
                    }
                ))
            }
        }
    }

    handlers["get-status"] = Handler { _, token ->
        if (user(token) == null) unauthorized()
        else ok(buildJsonArray {
            STATUS_GROUPS.forEach { (id, name) -> add(buildJsonObject { put("status_id", id); put("status_name", name) }) }
        })
    }
    handlers["get-transaction"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val group = data.int("status")
        val type = data.int("vehicle_type_id")
        ok(JsonArray(
            store.bills.filter { it.user == user.phone && it.status != 0 }
                .onEach { it.expireIfDue() }
                .filter { (group == null || statusGroup(it.status) == group) && (type == null || it.vehicle.typeId == type) }
                .sortedByDescending { it.updated }
                .map { transactionJson(it) }
        ))
    }
    handlers["get-detail-transaction"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        billOf(user, data.int("tax_history_id"))?.takeIf { it.status != 0 }?.let { bill ->
            // A paid bill's detail shows its digital e-TBPKP.
            ok(detailJson(bill).plus(buildJsonObject { put("digital_tbpkp_img", if (bill.paid) documentUrl("tbpkp", bill) else null) }))
        }
            ?: fail("Transaksi tidak ditemukan")
    }
    handlers["check-status-payment"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = store.bills.firstOrNull { it.user == user.phone && it.billCode != null && it.billCode == data.text("bill_code") }
            ?.apply { expireIfDue() }
        when {
            bill == null -> fail("Kode pembayaran tidak ditemukan")
            bill.status == 9 -> notice("Kode pembayaran sudah kedaluwarsa", vehicleJson(bill.vehicle))
            !bill.paid -> notice("Pembayaran belum diterima", vehicleJson(bill.vehicle))
            else -> ok(vehicleJson(bill.vehicle))
        }
    }
    // The proof of a payment made elsewhere: the bill is paid.
    handlers["upload-bukti-bayar"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = billOf(user, data.int("tax_history_id"))
        when {
            bill == null || bill.status == 0 -> fail("Transaksi tidak ditemukan")
            data.text("file") == null -> fail("Bukti bayar belum dipilih")
            bill.status != 2 -> fail("Transaksi ini tidak menunggu pembayaran")
            else -> {
                bill.proof = data.text("file")
                bill.pay("Bukti bayar diterima")
                ok(JsonArray(emptyList()), "Bukti bayar berhasil diunggah")
            }
        }
    }
    handlers["tracking"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        store.bills.firstOrNull { it.user == user.phone && it.taxCode != null && it.taxCode == data.text("tax_code") }
            ?.let { ok(trackingJson(it)) } ?: fail("Transaksi tidak ditemukan")
    }
    handlers["deliveryaccepted"] = Handler { data, token ->
        val user = user(token) ?: return@Handler unauthorized()
        val bill = store.bills.firstOrNull { it.user == user.phone && it.taxCode != null && it.taxCode == data.text("tax_code") }
        when {
            bill == null -> fail("Transaksi tidak ditemukan")
            bill.status == 7 || (bill.status == 6 && bill.acceptanceType == 1) -> {
                bill.move(8, "SELESAI", "Dokumen diterima")
                ok(trackingJson(bill), "Dokumen telah diterima")
            }
            else -> fail("Dokumen belum dapat dikonfirmasi")
        }
    }
}

/*
 * Stand-in for the backend, the View app's side (the real server can't be had). Its Retrofit
 * client posts the same encrypted PostData to dot-named paths below the base address:
 * account.generateAuth answers the header, every other path (account.termCondition,
 * account.rulePayTax, account.privacyPolicy, account.faq, ...) is a call that brings the header as
 * guest_token, login_token or Authorization. The static pages answer from [Store.pages]; most
 * other calls are the Compose app's functions under the View app's names, and the View app's own
 * flows (sign-up by registration code, Pengesahan, its transaction tabs, survey) are below.
 */
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The View app's path for the header. */
const val VIEW_APP_AUTH_PATH = "/account.generateAuth"

/** The header names the View app sends the generated header under. */
val VIEW_APP_HEADERS = listOf("guest_token", "login_token", "Authorization")

/** A View app call: one dot-named segment below the root, e.g. /account.faq or /tax.check. */
fun isViewAppPath(path: String) = path.lastIndexOf('/') == 0 && '.' in path

/**
 * The View app's calls that read a refusal from the envelope (status false and its message, e.g.
 * LoginViewModel's errorMessage), not from an HTTP error: their refusals come back as HTTP 200.
 */
val VIEW_APP_ENVELOPE_REFUSALS = setOf(
    "login", "createaccount", "otpvalidation", "kyc",
    "forgotpassword", "forgotpasswordwithemail", "validateotp.forgotpassword", "emailvalidationfogotpassword",
    "resetpassword", "resetpasswordwithemail",
    "update.profile", "changeemail", "changephone", "changepassword",
    "emailvalidationchangeemail", "smsvalidationchangephone",
    "survei", "deliveryaccepted", "commit", "taxcommit",
)

/** A page as the View app's CmsContent reads it. */
fun cmsJson(page: CmsPage) = buildJsonObject {
    put("cms_id", page.id)
    put("cms_title", page.title)
    put("cms_desc", page.desc)
    put("cms_content", page.content)
}

internal fun SignalServer.viewAppHandlers() {
    // Terms and the payment rules are one page each; the privacy policy and the FAQ are lists.
    for (function in listOf("term", "rules")) {
        viewAppPages[function] = Handler { _, _ ->
            store.pages.firstOrNull { it.function == function }?.let { ok(cmsJson(it)) }
                ?: fail("Halaman tidak ditemukan", "18")
        }
    }
    for (function in listOf("privacy.policy", "faq")) {
        viewAppPages[function] = Handler { _, _ ->
            ok(JsonArray(store.pages.filter { it.function == function }.map(::cmsJson)))
        }
    }
    // The View app's names for calls answered under another name, with the same data and answer.
    for ((viewName, name) in listOf(
        "profile" to "get-profile",
        "changeemail" to "change-email",
        "changephone" to "change-phone",
        "emailverification" to "email-verification",
        "forgotpassword" to "forgot-password",
        "forgotpasswordwithemail" to "forgot-password-with-email",
        "changepassword" to "change-password",
        "vehicles" to "get-vehicle",
        "addvehicle" to "store-vehicle",
        "getsamsat" to "get-samsat",
        "province" to "get-province",
        "city" to "get-city",
        "gettransaction.detail" to "get-detail-transaction",
        "getbank" to "payment",
        "digitaltbpkp" to "digital-tbpkp",
        "imagetbpkp" to "image-tbpkp",
        "digitalkd" to "digital-kd",
        "imagekd" to "image-kd",
        "digitaltax" to "digital-tax",
        "imagettax" to "image-tax",
    )) {
        handlers[viewName] = Handler { data, token -> handlers.getValue(name).handle(data, token) }
    }
    // The View app reads an OTP check's answer as Auth, an object, where the Compose app reads a list.
    for ((viewName, name) in listOf(
        "emailvalidationchangeemail" to "email-validation-change-email",
        "smsvalidationchangephone" to "sms-validation-change-phone",
    )) {
        handlers[viewName] = Handler { data, token ->
            handlers.getValue(name).handle(data, token).run { Reply(code, status, message, JsonObject(emptyMap()), asError) }
        }
    }
    viewAppAccountHandlers()
    viewAppTaxHandlers()
}

/**
 * The View app's sign-up: "createaccount" keeps the account (with its NIK) under a registration
 * code; "otp" sends that account's phone an OTP, "otpvalidation" checks it and signs in, "kyc"
 * takes the e-KTP and face photos. A profile change's second factor goes to the current phone
 * (an e-mail change) or e-mail (a phone change).
 */
private fun SignalServer.viewAppAccountHandlers() {
    val registrations = mutableMapOf<String, String>()
    handlers["createaccount"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        val nik = data.text("profile_nik")
        val name = data.text("profile_name")
        val email = data.text("profile_email")
        val password = data.text("account_pwd")
        when {
            phone == null || nik == null || name == null || email == null || password == null ->
                fail("Data pendaftaran belum lengkap")
            nik.length != 16 || !nik.all { it.isDigit() } -> fail("NIK harus 16 digit angka", "04")
            password != data.text("confirm_account_pwd") -> fail("Konfirmasi kata sandi tidak sama", "04")
            phone in store.users -> fail("Nomor telepon sudah terdaftar", "22")
            store.users.values.any { it.nik == nik } -> fail("NIK sudah terdaftar", "22")
            else -> {
                store.users[phone] = User(name, email, phone, password).also { it.nik = nik }
                val code = java.util.UUID.randomUUID().toString()
                registrations[code] = phone
                ok(buildJsonObject { put("code", code) }, "Pendaftaran berhasil")
            }
        }
    }
    handlers["otp"] = Handler { data, _ ->
        val phone = registrations[data.text("code")] ?: return@Handler fail("Kode pendaftaran tidak dikenal", "02")
        store.newOtp(phone)
        ok(JsonArray(emptyList()), "Kode OTP telah dikirim")
    }
    handlers["otpvalidation"] = Handler { data, _ ->
        val phone = registrations[data.text("code")]
        val user = store.users[phone]
        if (user == null || data.text("otp") == null || store.otps[phone] != data.text("otp")) fail("Kode OTP salah", "06")
        else {
            store.otps.remove(phone)
            user.phoneVerified = true
            ok(buildJsonObject { put("token", store.newToken(user)) })
        }
    }
    handlers["kyc"] = Handler { data, _ ->
        val user = store.users[registrations[data.text("code")]]
        when {
            user == null -> fail("Kode pendaftaran tidak dikenal", "02")
            data.text("profile_ktp") == null || data.text("profile_face") == null ->
                fail("Foto e-KTP dan foto wajah wajib diisi", "17")
            else -> {
                user.statusId = if (user.emailVerified) 4 else 3
                ok(JsonArray(emptyList()), "Verifikasi e-KTP berhasil")
            }
        }
    }
    for ((send, validate, target) in listOf(
        Triple("sendsmschangeemail", "smsvalidationchangeemail", User::phone),
        Triple("sendemailchangephone", "emailvalidationchangephone", User::email),
    )) {
        handlers[send] = Handler { _, token ->
            val user = store.userOf(token) ?: return@Handler unauthorized()
            store.newOtp(target(user))
            ok(JsonArray(emptyList()), "Kode OTP telah dikirim")
        }
        handlers[validate] = Handler { data, token ->
            val user = store.userOf(token) ?: return@Handler unauthorized()
            val otp = data.text("kode_otp")
            if (otp == null || store.otps[target(user)] != otp) notice("Kode OTP salah", JsonNull, "06")
            else ok(JsonObject(emptyMap()), "Kode OTP benar").also { store.otps.remove(target(user)) }
        }
    }
}

/** The View app's tax validation (Pengesahan), transactions, payment guides, survey and captcha. */
private fun SignalServer.viewAppTaxHandlers() {
    fun billOf(token: String?, id: Int?) = store.userOf(token)?.let { user ->
        store.bills.firstOrNull { it.id == id && it.user == user.phone }?.apply { expireIfDue() }
    }
    fun billByTaxCode(token: String?, data: JsonObject) = store.userOf(token)?.let { user ->
        store.bills.firstOrNull { it.user == user.phone && it.taxCode != null && it.taxCode == data.text("tax_code") }
            ?.apply { expireIfDue() }
    }

    handlers["delivery"] = Handler { _, _ ->
        ok(JsonArray(listOf(buildJsonObject {
            put("delivery_provider_id", 1); put("delivery_provider_code", "POS"); put("delivery_provider_name", "POS Indonesia")
        })))
    }
    // Every delivery type from the chosen office to the receiver's postal code.
    handlers["service.delivery"] = Handler { data, token ->
        val bill = billOf(token, data.int("tax_history_id")) ?: return@Handler fail("Data pajak tidak ditemukan", "02")
        val zip = data.text("receiver_zip")?.takeIf { it.length == 5 && it.all(Char::isDigit) }
            ?: return@Handler fail("Kode pos tidak valid", "04")
        bill.quote(zip, DELIVERY_TYPES.keys.toList(), data.int("samsat_id"))
        ok(quotesJson(bill))
    }
    // With delivery ("taxcommit") the quote comes from service.delivery; without ("commit") the
    // document is issued by the vehicle's own Samsat office. The bill is paid at any channel.
    val commit = Handler { data, token ->
        val bill = billOf(token, data.int("tax_history_id")) ?: return@Handler fail("Data pajak tidak ditemukan", "02")
        val delivery = "service_id" in data
        val quote = bill.quotes.firstOrNull { it.serviceId == data.int("service_id") }
        val samsat = SAMSATS.firstOrNull { it.areaCode == bill.vehicle.areaCode }
        when {
            bill.status != 0 -> fail("Transaksi untuk pajak ini sudah dibuat")
            samsat == null -> fail("Belum ada Samsat untuk wilayah kendaraan ini", "04")
            delivery && quote == null -> fail("Pilih layanan pengiriman", "04")
            delivery && listOf("receiver_name", "receiver_phone", "receiver_address", "receiver_zip").any { data.text(it) == null } ->
                fail("Data penerima belum lengkap", "04")
            else -> {
                bill.commit(if (delivery) 2 else 1, quote, samsat, 0)
                ok(buildJsonObject { put("bill_code", bill.billCode); put("expire", bill.expire?.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) })
            }
        }
    }
    handlers["taxcommit"] = commit
    handlers["commit"] = commit
    // The View app's tabs: 1 running, 2 done, 3 expired.
    handlers["gettransaction"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        fun tab(status: Int) = when (status) { 8 -> 2; 9 -> 3; else -> 1 }
        ok(JsonArray(store.bills.filter { it.user == user.phone && it.status != 0 }.onEach { it.expireIfDue() }
            .filter { tab(it.status) == data.int("status") }.sortedByDescending { it.updated }.map(::transactionJson)))
    }
    handlers["checkstatuspayment"] = Handler { data, token ->
        val bill = billByTaxCode(token, data) ?: return@Handler fail("Transaksi tidak ditemukan", "02")
        val answer = buildJsonObject { put("tax_code", bill.taxCode) }
        when {
            bill.status == 9 -> notice("Kode pembayaran sudah kedaluwarsa", answer, "15")
            !bill.paid -> notice("Pembayaran belum diterima", answer, "15")
            else -> ok(answer)
        }
    }
    handlers["survei"] = Handler { data, token ->
        val bill = billByTaxCode(token, data) ?: return@Handler fail("Transaksi tidak ditemukan", "02")
        val rating = data.int("survei_rating")
        when {
            rating == null || rating !in 1..5 -> fail("Penilaian harus 1 sampai 5", "04")
            bill.rating != null -> fail("Ulasan untuk transaksi ini sudah dikirim")
            else -> ok(JsonArray(emptyList()), "Terima kasih atas ulasan Anda").also {
                bill.rating = rating
                bill.review = data.text("survei_review")
            }
        }
    }
    // A payment guide by its id (getbankinfo, paymentdetail), as "payment" lists them.
    val guide = Handler { data, _ ->
        val index = data.int("payment_id")?.minus(1)
        val guide = store.content.paymentGuides.getOrNull(index ?: -1) ?: return@Handler fail("Metode pembayaran tidak ditemukan", "02")
        ok(buildJsonObject {
            put("payment_id", index!! + 1); put("payment_code", guide.code); put("payment_name", guide.name)
            put("payment_img", imageUrl(guide.image)); put("payment_info", guide.info)
        })
    }
    handlers["getbankinfo"] = guide
    handlers["paymentdetail"] = guide
    handlers["getnotificationinfo"] = Handler { _, _ ->
        ok(JsonArray(store.content.broadcasts.map {
            buildJsonObject {
                put("broadcast_notification_id", it.id); put("broadcast_notification_title", it.title)
                put("broadcast_notification_message", it.message); put("broadcast_notification_date", it.date)
            }
        }))
    }
}

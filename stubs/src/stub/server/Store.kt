/*
 * Stand-in for the backend: its state, kept in memory. Tests read OTPs from [otps] after a
 * "generate-otp" (the stand-in sends no SMS).
 */
package stub.server

import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID

class User(
    var name: String,
    var email: String,
    var phone: String,
    var password: String,
) {
    /** Set once the phone number has passed "validate-otp". */
    var phoneVerified = false
    var nik: String? = null
    var kk: String? = null
    var image: String? = null
    var emailVerified = false

    /** An e-mail or phone number asked for by "change-email"/"change-phone", waiting for its OTP. */
    var pendingEmail: String? = null
    var pendingPhone: String? = null
    val addresses = mutableListOf<Address>()

    /** 1 profile not filled, 2 not verified (no KYC), 3 email not verified, 4 verified. */
    var statusId = 2
}

/** A static page (terms, rules, policy, FAQ) that the function [function] answers. */
class CmsPage(val id: Int, val function: String, val title: String, val desc: String, val content: String)
/**
 * A vehicle in the stand-in's register of vehicles: its plate (area code, number, series), identity
 * and the data its tax is computed from. [owner] is the phone number of the account holding it.
 */
class Vehicle(
    val id: Int,
    val areaCode: String,
    val tnkbNo: String,
    val serialBackCode: String,
    val chassisNo: String,
    val machineNo: String,
    val ownerName: String,
    val ownerNik: String,
    /** 1 sepeda motor, 2 mobil. */
    val typeId: Int,
    val brand: String,
    val brandType: String,
    val model: String,
    val color: String,
    /** The value (NJKB, rupiah) the yearly tax is computed from. */
    val value: Long,
    /** The day the yearly tax (PKB) falls due; a year later once a payment is reported. */
    var taxDue: LocalDate,
    /** The day the five-yearly STNK falls due. */
    val stnkDue: LocalDate,
    var owner: String? = null,
) {
    val nrkb get() = "$areaCode $tnkbNo $serialBackCode"
}

/** A holder's report that a vehicle was sold, waiting for the Samsat's validation. */
class SaleReport(
    val id: Int,
    val phone: String,
    val vehicleId: Int,
    val buyerName: String,
    val buyerPhone: String,
    val sellingDate: String,
    val cityId: Int,
    val file: String,
    val sentAt: LocalDateTime = LocalDateTime.now(),
)

class Store {
    private val random = SecureRandom()

    /** Users by phone number (account_no). */
    val users = mutableMapOf<String, User>()

    /** Session tokens to the phone number of their user. */
    val tokens = mutableMapOf<String, String>()

    /** What the home and help screens show (news, banners ...). */
    val content = Content()

    /** The last OTP sent to each phone number (or e-mail address, for the e-mail flows). */
    val otps = mutableMapOf<String, String>()

    /** The answer of each captcha handed out, by its captcha_key. */
    val captchas = mutableMapOf<String, String>()

    /** The static pages, by the function that asks for them. */
    val pages = mutableListOf(
        CmsPage(1, "term", "Syarat dan Ketentuan", "Syarat penggunaan aplikasi",
            "<h3>Syarat dan Ketentuan</h3><p>Dengan mendaftar, pengguna menyetujui pemrosesan data kendaraan untuk pembayaran pajak.</p>"),
        CmsPage(2, "rules", "Peraturan", "Peraturan pembayaran pajak",
            "<h3>Peraturan</h3><p>Pembayaran pajak kendaraan bermotor tahunan mengikuti tanggal jatuh tempo pada STNK.</p>"),
        CmsPage(3, "privacy.policy", "Kebijakan Privasi", "Perlindungan data pengguna",
            "<h3>Kebijakan Privasi</h3><p>Data pribadi hanya dipakai untuk layanan pajak kendaraan dan tidak dibagikan.</p>"),
        CmsPage(4, "faq", "FAQ", "Pertanyaan yang sering diajukan",
            "<h3>FAQ</h3><p>Bagaimana cara membayar? Pilih kendaraan, periksa tagihan, lalu pilih bank.</p>"),
    )
    /** Phone numbers and e-mails whose forgot-password OTP passed, allowed one password reset. */
    val resets = mutableSetOf<String>()
    var nextAddressId = 1
    /** The register of vehicles. */
    val vehicles = mutableListOf<Vehicle>()

    /** Ids of held vehicles that their holder marked as favourite. */
    val favorites = mutableSetOf<Int>()

    /** How each held vehicle is held, by vehicle id: 0 own, 1 a family member's (one KK). */
    val holdStatus = mutableMapOf<Int, Int>()

    /** Sale reports (lapor jual), oldest first. */
    val reports = mutableListOf<SaleReport>()

    /** Tax bills (tax histories): made by a tax check, a transaction from tax-commit on. */
    val bills = mutableListOf<TaxBill>()

    /** Files served at /files/<name> (document pictures, uploaded profile photos). */
    val files = mutableMapOf<String, ByteArray>()

    fun userOf(token: String?): User? = tokens[token]?.let { users[it] }

    fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.phone }

    fun newOtp(phone: String): String = "%06d".format(random.nextInt(1_000_000)).also { otps[phone] = it }
}

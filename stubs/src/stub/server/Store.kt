/*
 * Stand-in for the backend: its state, kept in memory. Tests read OTPs from [otps] after a
 * "generate-otp" (the stand-in sends no SMS).
 */
package stub.server

import java.security.SecureRandom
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

class Store {
    private val random = SecureRandom()

    /** Users by phone number (account_no). */
    val users = mutableMapOf<String, User>()

    /** Session tokens to the phone number of their user. */
    val tokens = mutableMapOf<String, String>()

    /** The last OTP sent to each phone number (or e-mail address, for the e-mail flows). */
    val otps = mutableMapOf<String, String>()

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

    fun userOf(token: String?): User? = tokens[token]?.let { users[it] }

    fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.phone }

    fun newOtp(phone: String): String = "%06d".format(random.nextInt(1_000_000)).also { otps[phone] = it }
}

/*
 * Stand-in for the backend: its state, kept in memory. Tests read OTPs from [otps] after a
 * "generate-otp" (the stand-in sends no SMS).
 */
package stub.server

import java.security.SecureRandom
import java.time.LocalDate
import java.util.UUID

class User(
    var name: String,
    var email: String,
    val phone: String,
    var password: String,
) {
    /** Set once the phone number has passed "validate-otp". */
    var phoneVerified = false
    var nik: String? = null
    var kk: String? = null
    var image: String? = null

    /** 1 profile not filled, 2 not verified (no KYC), 3 email not verified, 4 verified. */
    var statusId = 2
}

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

class Store {
    private val random = SecureRandom()

    /** Users by phone number (account_no). */
    val users = mutableMapOf<String, User>()

    /** Session tokens to the phone number of their user. */
    val tokens = mutableMapOf<String, String>()

    /** The last OTP sent to each phone number. */
    val otps = mutableMapOf<String, String>()

    /** The register of vehicles. */
    val vehicles = mutableListOf<Vehicle>()

    /** Tax bills (tax histories): made by a tax check, a transaction from tax-commit on. */
    val bills = mutableListOf<TaxBill>()

    /** Generated files served at /files/<name> (document pictures). */
    val files = mutableMapOf<String, ByteArray>()

    fun userOf(token: String?): User? = tokens[token]?.let { users[it] }

    fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.phone }

    fun newOtp(phone: String): String = "%06d".format(random.nextInt(1_000_000)).also { otps[phone] = it }
}

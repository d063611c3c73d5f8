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

class Store {
    private val random = SecureRandom()

    /** Users by phone number (account_no). */
    val users = mutableMapOf<String, User>()

    /** Session tokens to the phone number of their user. */
    val tokens = mutableMapOf<String, String>()

    /** What the home and help screens show (news, banners ...). */
    val content = Content()

    /** Generated files served at /files/<name> (document pictures). */
    val files = mutableMapOf<String, ByteArray>()

    /** The last OTP sent to each phone number. */
    val otps = mutableMapOf<String, String>()

    fun userOf(token: String?): User? = tokens[token]?.let { users[it] }

    fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.phone }

    fun newOtp(phone: String): String = "%06d".format(random.nextInt(1_000_000)).also { otps[phone] = it }
}

/*
 * Stand-in for the backend: the account functions (register, OTP, login, profile) and app
 * initialization, answered from the state in [Store].
 */
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** A string field of the request data, or null when absent or blank. */
fun JsonObject.text(name: String): String? = (get(name) as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() }

/** A phone number field in its local form: the apps send "0812...", "62812..." or "+62812...". */
fun JsonObject.phone(name: String): String? = text(name)?.trim()?.let {
    when {
        it.startsWith("+62") -> "0" + it.removePrefix("+62")
        it.startsWith("62") -> "0" + it.removePrefix("62")
        else -> it
    }
}

fun profileJson(user: User) = buildJsonObject {
    put("profile_status_id", user.statusId)
    put("profile_status", user.statusId)
    put("profile_name", user.name)
    put("profile_nik", user.nik)
    put("profile_kk", user.kk)
    put("profile_email", user.email)
    put("profile_img", user.image)
    put("account_no", user.phone)
}

internal fun SignalServer.accountHandlers() {
    handlers["register"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        val name = data.text("account_name")
        val email = data.text("account_email")
        val password = data.text("account_pwd")
        when {
            phone == null || name == null || email == null || password == null ->
                fail("Data pendaftaran belum lengkap")
            password != data.text("account_pwd_confirm") -> fail("Konfirmasi kata sandi tidak sama")
            store.users.containsKey(phone) -> fail("Nomor telepon sudah terdaftar", "17")
            else -> {
                // The OTP screen that follows counts down from the SMS sent here.
                store.users[phone] = User(name, email, phone, password)
                store.newOtp(phone)
                ok(JsonPrimitive(phone), "Pendaftaran berhasil")
            }
        }
    }
    handlers["generate-otp"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        if (phone == null || phone !in store.users) fail("Nomor telepon tidak terdaftar")
        else {
            store.newOtp(phone)
            ok(JsonArray(emptyList()), "Kode OTP telah dikirim")
        }
    }
    handlers["validate-otp"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        val user = store.users[phone]
        if (user == null || data.text("otp") == null || store.otps[phone] != data.text("otp")) {
            fail("Kode OTP salah")
        } else {
            store.otps.remove(phone)
            user.phoneVerified = true
            ok(buildJsonObject { put("token", store.newToken(user)) })
        }
    }
    handlers["login"] = Handler { data, _ ->
        val user = store.users[data.phone("account_no")]
        when {
            user == null || user.password != data.text("account_pwd") -> fail("Nomor telepon atau kata sandi salah")
            !user.phoneVerified -> fail("Nomor telepon belum diverifikasi")
            else -> ok(buildJsonObject { put("token", store.newToken(user)) }, "Berhasil Masuk")
        }
    }
    handlers["get-profile"] = Handler { _, token ->
        store.userOf(token)?.let { ok(profileJson(it)) } ?: unauthorized()
    }
    // "init" is the guest start, "initialization" the one with a session.
    handlers["init"] = Handler { _, _ -> ok(initialization(null)) }
    handlers["initialization"] = Handler { _, token ->
        store.userOf(token)?.let { ok(initialization(it)) } ?: unauthorized()
    }
}

/*
 * Stand-in for the backend: the account functions past sign-in (forgot password by phone or
 * e-mail, change password, profile and photo updates, e-mail and phone changes with OTP, e-mail
 * verification, KYC) and the addresses with the server's own small region table, answered from
 * the state in [Store]. The stand-in sends no SMS or mail: OTPs wait in [Store.otps], and an
 * e-mail verification link counts as followed once sent.
 */
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.put

/** One row of the region table: a province, city, subdistrict, village or postal code. */
class Place(val id: Int, val name: String, val parent: Int?)

val provinces = listOf(Place(31, "DKI Jakarta", null), Place(32, "Jawa Barat", null))
val cities = listOf(
    Place(3171, "Kota Jakarta Selatan", 31), Place(3172, "Kota Jakarta Timur", 31),
    Place(3273, "Kota Bandung", 32), Place(3201, "Kabupaten Bogor", 32),
)
val subdistricts = listOf(
    Place(317101, "Tebet", 3171), Place(317102, "Setiabudi", 3171), Place(317201, "Matraman", 3172),
    Place(327301, "Coblong", 3273), Place(320101, "Cibinong", 3201),
)
val villages = listOf(
    Place(3171011, "Tebet Barat", 317101), Place(3171012, "Manggarai", 317101), Place(3171021, "Kuningan Timur", 317102),
    Place(3172011, "Pisangan Baru", 317201), Place(3273011, "Dago", 327301), Place(3201011, "Pakansari", 320101),
)
val postalCodes = listOf(
    Place(1, "12810", 3171011), Place(2, "12850", 3171012), Place(3, "12950", 3171021),
    Place(4, "13110", 3172011), Place(5, "40135", 3273011), Place(6, "16915", 3201011),
)

class Address(
    val id: Int,
    val label: String,
    val postalCode: Place,
    val address: String,
    val receiverName: String,
    val receiverPhone: String,
    var main: Boolean,
)


private fun List<Place>.of(id: Int?) = firstOrNull { it.id == id }

private fun places(children: List<Place>, parent: Int?, idKey: String, nameKey: String) =
    JsonArray(children.filter { it.parent == parent }.map { buildJsonObject { put(idKey, it.id); put(nameKey, it.name) } })

private fun addressJson(a: Address) = buildJsonObject {
    val village = villages.of(a.postalCode.parent)!!
    val subdistrict = subdistricts.of(village.parent)!!
    val city = cities.of(subdistrict.parent)!!
    put("profile_address_id", a.id)
    put("province_name", provinces.of(city.parent)!!.name)
    put("city_name", city.name)
    put("subdistrict_name", subdistrict.name)
    put("postal_code", a.postalCode.name)
    put("label", a.label)
    put("address", a.address)
    put("receiver_name", a.receiverName)
    put("receiver_phone", a.receiverPhone)
    put("is_main", a.main)
}

private val noList = JsonArray(emptyList())
private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

internal fun SignalServer.profileHandlers() {
    fun session(token: String?, answer: (User) -> Reply): Reply = store.userOf(token)?.let(answer) ?: unauthorized()
    fun byEmail(email: String?) = store.users.values.firstOrNull { email != null && it.email.equals(email, true) }

    /** Checks an OTP sent to [key] and uses it up. */
    fun otpPasses(key: String?, otp: String?) = key != null && otp != null && store.otps[key] == otp && store.otps.remove(key) != null

    fun resetPassword(key: String?, user: User?, data: JsonObject): Reply {
        val password = data.text("account_pwd")
        return when {
            user == null || key !in store.resets -> fail("Kode OTP belum divalidasi")
            password == null || password.length < 6 -> fail("Kata sandi minimal 6 karakter")
            password != data.text("confirm_account_pwd") -> fail("Konfirmasi kata sandi tidak sama")
            else -> {
                store.resets.remove(key)
                user.password = password
                ok(JsonPrimitive("Kata sandi berhasil diubah"))
            }
        }
    }

    // Forgot password: an OTP by SMS or e-mail, its validation, then one reset.
    handlers["forgot-password"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        if (phone == null || phone !in store.users) fail("Nomor telepon tidak terdaftar")
        else ok(JsonPrimitive(phone).also { store.newOtp(phone) }, "Kode OTP telah dikirim")
    }
    handlers["forgot-password-with-email"] = Handler { data, _ ->
        val user = byEmail(data.text("email")) ?: return@Handler fail("Email tidak terdaftar")
        store.newOtp(user.email)
        ok(JsonPrimitive(user.email), "Kode OTP telah dikirim ke email Anda")
    }
    handlers["validateotp.forgotpassword"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        if (!otpPasses(phone, data.text("otp"))) fail("Kode OTP salah")
        else ok(JsonPrimitive(phone!!).also { store.resets += phone })
    }
    handlers["emailvalidationfogotpassword"] = Handler { data, _ ->
        val email = byEmail(data.text("email"))?.email
        if (!otpPasses(email, data.text("kode_otp"))) fail("Kode OTP salah")
        else ok(JsonPrimitive(email!!).also { store.resets += email })
    }
    handlers["resetpassword"] = Handler { data, _ ->
        val phone = data.phone("account_no")
        resetPassword(phone, store.users[phone], data)
    }
    handlers["resetpasswordwithemail"] = Handler { data, _ ->
        val user = byEmail(data.text("email"))
        resetPassword(user?.email, user, data)
    }

    // Profile.
    handlers["change-password"] = Handler { data, token ->
        session(token) { user ->
            val new = data.text("account_pwd_new")
            when {
                user.password != data.text("account_pwd") -> fail("Kata sandi lama salah")
                new == null || new.length < 6 -> fail("Kata sandi minimal 6 karakter")
                new != data.text("confirm_account_pwd_new") -> fail("Konfirmasi kata sandi tidak sama")
                else -> ok(noList, "Kata sandi berhasil diubah").also { user.password = new }
            }
        }
    }
    handlers["update.profile"] = Handler { data, token ->
        session(token) { user ->
            val name = data.text("profile_name") ?: return@session fail("Nama wajib diisi")
            user.name = name
            ok(noList, "Profil berhasil diubah")
        }
    }
    handlers["uploadimage.profile"] = Handler { data, token ->
        session(token) { user ->
            val picture = data.text("profile_img") ?: return@session fail("Foto wajib diisi")
            // Kept as a file the server serves, under a new name each time (the apps cache by address).
            val file = "profile-${user.phone}-${store.files.size}.jpg"
            store.files[file] = java.util.Base64.getMimeDecoder().decode(picture)
            user.image = imageUrl(file)
            ok(JsonPrimitive(user.image))
        }
    }
    // A new e-mail or phone number gets an OTP and takes effect once that OTP is validated.
    handlers["change-email"] = Handler { data, token ->
        session(token) { user ->
            val email = data.text("email")
            when {
                email == null || !emailPattern.matches(email) -> fail("Format email tidak valid")
                byEmail(email) != null -> fail("Email sudah digunakan")
                else -> ok(noList, "Kode OTP telah dikirim").also { user.pendingEmail = email; store.newOtp(email) }
            }
        }
    }
    handlers["email-validation-change-email"] = Handler { data, token ->
        session(token) { user ->
            val email = user.pendingEmail
            if (!otpPasses(email, data.text("kode_otp"))) fail("Kode OTP salah")
            else ok(noList, "Email berhasil diubah").also {
                user.email = email!!; user.pendingEmail = null; user.emailVerified = true
            }
        }
    }
    handlers["change-phone"] = Handler { data, token ->
        session(token) { user ->
            val phone = data.phone("phone")
            when {
                phone == null || phone.length < 10 -> fail("Nomor telepon tidak valid")
                phone in store.users -> fail("Nomor telepon sudah terdaftar")
                else -> ok(noList, "Kode OTP telah dikirim").also { user.pendingPhone = phone; store.newOtp(phone) }
            }
        }
    }
    handlers["sms-validation-change-phone"] = Handler { data, token ->
        session(token) { user ->
            val phone = user.pendingPhone
            if (!otpPasses(phone, data.text("kode_otp"))) fail("Kode OTP salah")
            else {
                store.users.remove(user.phone)
                store.tokens.replaceAll { _, owner -> if (owner == user.phone) phone!! else owner }
                user.phone = phone!!
                user.pendingPhone = null
                store.users[phone] = user
                ok(noList, "Nomor telepon berhasil diubah")
            }
        }
    }
    // Sets a new, not yet verified e-mail; "email-verification" then sends the link.
    handlers["change-email-verification"] = Handler { data, token ->
        session(token) { user ->
            val email = data.text("email")
            when {
                email == null || !emailPattern.matches(email) -> fail("Format email tidak valid")
                byEmail(email)?.let { it !== user } == true -> fail("Email sudah digunakan")
                else -> {
                    user.email = email
                    user.emailVerified = false
                    if (user.statusId == 4) user.statusId = 3
                    ok(JsonPrimitive(email), "Link verifikasi telah dikirim ke email Anda")
                }
            }
        }
    }
    handlers["email-verification"] = Handler { _, token ->
        session(token) { user ->
            if (user.emailVerified) return@session fail("Email sudah terverifikasi")
            user.emailVerified = true
            if (user.statusId == 3) user.statusId = 4
            ok(noList, "Link verifikasi telah dikirim ke email Anda")
        }
    }
    // KYC: the NIK with photos of the KTP and the face.
    handlers["verify-kycs"] = Handler { data, token ->
        session(token) { user ->
            val nik = data.text("nik")
            when {
                nik == null || nik.length != 16 || !nik.all { it.isDigit() } -> fail("NIK harus 16 digit angka")
                data.text("ktp") == null || data.text("face") == null -> fail("Foto KTP dan foto wajah wajib diisi")
                store.users.values.any { it !== user && it.nik == nik } -> fail("NIK sudah terdaftar")
                else -> {
                    user.nik = nik
                    user.statusId = if (user.emailVerified) 4 else 3
                    ok(JsonObject(emptyMap()), "Verifikasi akun berhasil")
                }
            }
        }
    }

    // Regions, parent by parent.
    handlers["get-province"] = Handler { _, _ -> ok(places(provinces, null, "province_id", "province_name")) }
    handlers["get-city"] = Handler { data, _ -> ok(places(cities, data.int("province_id"), "city_id", "city_name")) }
    handlers["get-subdistrict"] = Handler { data, _ ->
        ok(places(subdistricts, data.int("city_id"), "subdistrict_id", "subdistrict_name"))
    }
    handlers["get-village"] = Handler { data, _ -> ok(places(villages, data.int("subdistrict_id"), "village_id", "village_name")) }
    handlers["get-postalcode"] = Handler { data, _ ->
        ok(places(postalCodes, data.int("village_id"), "postal_code_id", "postal_code"))
    }

    // Addresses: the first one stored is the main one.
    handlers["get-address"] = Handler { _, token -> session(token) { user -> ok(JsonArray(user.addresses.map(::addressJson))) } }
    handlers["store-address"] = Handler { data, token ->
        session(token) { user ->
            val postalCode = postalCodes.of(data.int("postal_code_id"))
            val fields = listOf("label", "address", "receiver_name", "receiver_phone").map { data.text(it) }
            when {
                postalCode == null -> fail("Kode pos tidak ditemukan")
                fields.any { it == null } -> fail("Data alamat belum lengkap")
                else -> {
                    val (label, address, name, phone) = fields.map { it!! }
                    val stored = Address(store.nextAddressId++, label, postalCode, address, name, phone, user.addresses.isEmpty())
                    user.addresses += stored
                    ok(JsonArray(listOf(JsonPrimitive(stored.id.toString()))), "Alamat berhasil disimpan")
                }
            }
        }
    }
    handlers["update-main-address"] = Handler { data, token ->
        session(token) { user ->
            val id = data.int("profile_address_id")
            if (user.addresses.none { it.id == id }) fail("Alamat tidak ditemukan")
            else ok(noList, "Alamat utama berhasil diubah").also { user.addresses.forEach { it.main = it.id == id } }
        }
    }
}

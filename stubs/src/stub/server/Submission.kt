/*
 * Stand-in for the backend: tax submission for a vehicle the caller has no account for. A new
 * account registered with the vehicle owner's NIK takes the vehicle once its phone number is
 * validated; an existing owner's account logs in for it. The tax itself then goes through
 * second-check-tax and tax-commit (Tax.kt).
 */
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun SignalServer.submissionHandlers() {
    handlers["submission/register"] = Handler { data, _ ->
        val phone = data.text("account_no")
        val name = data.text("account_name")
        val email = data.text("account_email")
        val password = data.text("account_pwd")
        val nik = data.text("account_nik")
        when {
            phone == null || name == null || email == null || password == null || nik == null ->
                fail("Data pendaftaran belum lengkap")
            password != data.text("account_pwd_confirm") -> fail("Konfirmasi kata sandi tidak sama")
            // The app reads "already registered" from the envelope and offers to log in instead.
            store.users.containsKey(phone) -> notice("Nomor telepon sudah terdaftar", JsonArray(emptyList()), "17")
            else -> {
                store.users[phone] = User(name, email, phone, password).also { it.nik = nik }
                // The OTP screen that follows counts down from the SMS sent here.
                store.newOtp(phone)
                ok(JsonArray(emptyList()), "Pendaftaran berhasil")
            }
        }
    }
    // A guest (or another account) asks to take up the tax of a vehicle found by its plate, chassis
    // number and owner NIK: an unowned vehicle may be registered for ("17": its owner's account logs
    // in instead; "18": the caller's own vehicle).
    handlers["submission/add-vehicle"] = Handler { data, token ->
        val vehicle = store.vehicles.firstOrNull {
            it.areaCode.equals(data.text("area_code")?.trim(), true) && it.tnkbNo == data.text("tnkb_no")?.trim() &&
                it.serialBackCode.equals(data.text("serial_back_code")?.trim(), true) &&
                it.chassisNo.endsWith(data.text("vehicle_chassis_no")?.trim() ?: "-", true) && it.ownerNik == data.text("nik")?.trim()
        }
        val idJson = buildJsonObject { put("vehicle_id", vehicle?.id) }
        when {
            vehicle == null -> fail("Data kendaraan tidak ditemukan")
            vehicle.owner == null -> ok(idJson, "Kendaraan ini belum memiliki akun")
            vehicle.owner == store.userOf(token)?.phone -> notice("Kendaraan ini sudah anda tambahkan", idJson, "18")
            else -> notice("Kendaraan ini sudah memiliki akun, silakan masuk", idJson, "17")
        }
    }
    handlers["submission/generate-otp"] = handlers.getValue("generate-otp")
    // Validates the phone number and hands the new account the unowned vehicle of its NIK.
    handlers["submission/validate-otp"] = Handler { data, _ ->
        val phone = data.text("account_no")
        val user = store.users[phone]
        if (user == null || data.text("otp") == null || store.otps[phone] != data.text("otp")) {
            fail("Kode OTP salah")
        } else {
            store.otps.remove(phone)
            user.phoneVerified = true
            val vehicle = store.vehicles.firstOrNull { it.owner == null && it.ownerNik == user.nik }
            vehicle?.owner = user.phone
            ok(buildJsonObject {
                put("vehicle_id", vehicle?.id)
                put("token", store.newToken(user))
            })
        }
    }
    // The owner's account logs in for one of its vehicles.
    handlers["submission/login"] = Handler { data, _ ->
        val user = store.users[data.phone("account_no")]
        val vehicle = store.vehicles.firstOrNull { it.id == data.text("vehicle_id")?.toIntOrNull() }
        when {
            user == null || user.password != data.text("account_pwd") -> fail("Nomor telepon atau kata sandi salah")
            !user.phoneVerified -> fail("Nomor telepon belum diverifikasi")
            vehicle == null || vehicle.owner != user.phone -> fail("Kendaraan tidak terdaftar pada akun ini")
            else -> ok(buildJsonObject {
                put("area_code", vehicle.areaCode)
                put("tnkb_no", vehicle.tnkbNo)
                put("serial_back_code", vehicle.serialBackCode)
                put("token", store.newToken(user))
            }, "Berhasil Masuk")
        }
    }
    // KYC of the new account: its NIK with a KTP photo and a face photo verifies it.
    handlers["submission/kyc"] = Handler { data, token ->
        val user = store.userOf(token) ?: return@Handler unauthorized()
        when {
            data.text("account_nik") != user.nik -> fail("NIK tidak sesuai dengan akun")
            data.text("account_ktp") == null || data.text("account_face") == null -> fail("Foto KTP dan wajah wajib diisi")
            else -> {
                user.statusId = 4
                ok(JsonPrimitive(user.phone), "Verifikasi berhasil")
            }
        }
    }
}

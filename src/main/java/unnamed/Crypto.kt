/*
 * AES-256-CBC with PKCS5 padding for EncEngine: the key is the UTF-8 bytes of the key text, the IV
 * the Base64 text that travels as "iv" in the envelope. Ciphertext travels as Base64 on one line.
 */
package unnamed

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Crypto(key: String, iv: String) {
    private val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
    private val ivSpec = IvParameterSpec(Base64.getMimeDecoder().decode(iv))

    fun encrypt(data: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        return Base64.getEncoder().encodeToString(cipher.doFinal(data))
    }

    // A fresh cipher per call, so repeated calls give the same text.
    fun decrypt(value: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        return String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), Charsets.UTF_8)
    }

    companion object {
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

        // Lowercase hex SHA-256 of data; EncEngine upper-cases it and uses it as the HMAC key.
        fun digest(data: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
    }
}

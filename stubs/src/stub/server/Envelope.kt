/*
 * Stand-in for the backend (the real server can't be had): the encrypted envelope that
 * com.selnovik.encengine.EncEngine speaks, done the same way on the server side. An envelope is
 * Base64 (one line) of the JSON {iv, value, mac, tag}: value is AES-256-CBC/PKCS5 of the plaintext
 * with the key's UTF-8 bytes and the Base64 iv; mac is lowercase hex HMAC-SHA256 of iv + value,
 * keyed with the upper-case hex SHA-256 of the key.
 */
package stub.server

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class Envelope(private val key: String) {
    private val random = SecureRandom()

    fun seal(plaintext: String): String {
        val iv = Base64.getEncoder().encodeToString(ByteArray(16).also { random.nextBytes(it) })
        val value = Base64.getEncoder().encodeToString(
            cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plaintext.toByteArray(Charsets.UTF_8))
        )
        val envelope = buildJsonObject {
            put("iv", iv)
            put("value", value)
            put("mac", mac(iv + value))
            put("tag", "")
        }
        return Base64.getEncoder().encodeToString(envelope.toString().toByteArray(Charsets.UTF_8))
    }

    /** The plaintext of an envelope; throws if the MAC doesn't match or the key is wrong. */
    fun open(payload: String): String {
        val envelope = Json.parseToJsonElement(String(Base64.getMimeDecoder().decode(payload), Charsets.UTF_8)).jsonObject
        val iv = envelope.getValue("iv").jsonPrimitive.content
        val value = envelope.getValue("value").jsonPrimitive.content
        require(envelope["mac"]?.jsonPrimitive?.content == mac(iv + value)) { "MAC mismatch" }
        val plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getMimeDecoder().decode(value))
        return String(plain, Charsets.UTF_8)
    }

    /** Lowercase hex HMAC-SHA256 with the server key, used for the middle/auth header too. */
    fun mac(message: String): String {
        val macKey = hex(MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))).uppercase()
        val hmac = Mac.getInstance("HmacSHA256")
        hmac.init(SecretKeySpec(macKey.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return hex(hmac.doFinal(message.toByteArray(Charsets.UTF_8)))
    }

    private fun cipher(mode: Int, iv: String): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(Base64.getMimeDecoder().decode(iv)))
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * The client encrypts its JSON after EncEngine.prettyPrintJson, which puts newlines and
         * tabs around { } [ ] , outside strings, where they are whitespace. A JSON encoder never
         * leaves them raw inside a string, so any found there are dropped as well.
         */
        fun unprettify(json: String): String {
            val out = StringBuilder(json.length)
            var inString = false
            var escaped = false
            for (c in json) {
                if (inString && (c == '\n' || c == '\r' || c == '\t')) continue
                out.append(c)
                when {
                    escaped -> escaped = false
                    inString && c == '\\' -> escaped = true
                    c == '"' -> inString = !inString
                }
            }
            return out.toString()
        }
    }
}

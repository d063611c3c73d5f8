/*
 * Thin wrappers that pass request and response strings through a new EncEngine instance per call.
 */
package app.signal.id.shared

import com.selnovik.encengine.EncEngine

// Encrypted Model Request
fun encrypt(data: String): String {
    return EncEngine().encrypt(data)
}

// Decrypted Model Response
fun decrypt(data: String?): String {
    return EncEngine().decrypt(data)
}

@JvmName("encryptString")
fun String.encrypt(): String = encrypt(this)

@JvmName("decryptString")
fun String?.decrypt(): String = decrypt(this)

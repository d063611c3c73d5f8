/*
 * Extracts a readable message from a backend error string: it decodes the outer JSON as RawError,
 * cuts that message from its first brace, and decodes the rest as ErrorResponse. Any exception
 * gives a fixed fallback.
 */
package app.signal.id.domain.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun extractBackendErrorMessage(rawMessage: String): String {
    return try {
        // STEP 1: Parse outer wrapper dulu (biasanya bentuknya: { "message": "... JSON ..." })
        val outerJson = Json { ignoreUnknownKeys = true }
        val outerError: RawError = outerJson.decodeFromString(rawMessage)

        // STEP 2: Ambil bagian JSON di dalam kurung kurawal
        val innerJsonStartIndex = outerError.message.indexOf("{")
        if (innerJsonStartIndex == -1) return outerError.message

        // For example, the message 400 {"message":"Bad"} leaves the tail {"message":"Bad"}, which
        // yields "Bad".
        val innerJson = outerError.message.substring(innerJsonStartIndex)

        // STEP 3: Parse inner JSON
        @OptIn(ExperimentalSerializationApi::class)
        val innerJsonParser = Json { ignoreUnknownKeys = true; explicitNulls = false }
        val apiError: ErrorResponse = innerJsonParser.decodeFromString(innerJson)

        apiError.message ?: "Pesan error tidak tersedia"
    } catch (e: Exception) {
        e.printStackTrace()
        println(e.message)
        "Error Tidak diketahui"
    }
}

/*
 * Turns a string-to-string map into a JSON object element using the default Json configuration.
 */
package app.signal.id.presentation.ui.pengajuanpajak

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

internal fun encodeLoginRequest(request: Map<String, String>): JsonElement {
    return Json.encodeToJsonElement(request)
}

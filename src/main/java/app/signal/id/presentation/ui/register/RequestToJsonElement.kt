/*
 * Converts a string-to-string request map into a JsonElement using the default Json instance with
 * an explicit map serializer.
 */
package app.signal.id.presentation.ui.register

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun requestToJsonElement(request: Map<String, String>): JsonElement =
    Json.encodeToJsonElement(MapSerializer(String.serializer(), String.serializer()), request)

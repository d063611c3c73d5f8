/*
 * Turns a string map into a JSON object element, pairing a string key serializer with a nullable
 * string value serializer so that null values are written as JSON null rather than dropped.
 */
package app.signal.id.presentation.ui.profile.profile

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

private fun encodeDataWithLogin(
    dataWithLogin: Map<String, String?>
): JsonElement =
    Json.encodeToJsonElement(
        serializer = MapSerializer(
            String.serializer(),
            String.serializer().nullable
        ),
        value = dataWithLogin
    )

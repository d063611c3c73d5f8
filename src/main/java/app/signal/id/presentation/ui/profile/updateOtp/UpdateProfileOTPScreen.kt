/*
 * Decodes an UpdateProfileConfig from the JSON in `dataConfig` and shows OTPContent with it and
 * `expires`. If `dataConfig` is null, nothing is drawn.
 */
package app.signal.id.presentation.ui.profile.updateOtp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.UpdateProfileConfig

import cafe.adriel.voyager.core.screen.Screen

import kotlinx.serialization.json.Json

class UpdateProfileOTPScreen(
    val dataConfig: String?,
    val expires: Int?
) : Screen {
    @Composable
    override fun Content() {
        // remember keeps the decoded config across recompositions, so the JSON is parsed only
        // once.
        val data = remember { dataConfig?.let { Json.decodeFromString(UpdateProfileConfig.serializer(), it) } }
        data?.let { OTPContent(it, expires) }
    }
}

/*
 * Decodes the screen's due-date JSON into a DueDate and passes it, with the submission flag, to
 * the payment content.
 */
package app.signal.id.presentation.ui.pajak.second

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.signal.id.domain.model.response.duedate.DueDate
import app.signal.id.presentation.base.BaseScreen

import cafe.adriel.voyager.core.screen.Screen

import kotlinx.serialization.json.Json

class PembayaranPajakScreen(
    val dataPajak: String?,
    val isSubmission: Boolean = false
) : BaseScreen(), Screen {

    @Composable
    override fun Content() {
        // Decode DueDate dari JSON string
        val dueDate = remember {
            // Null JSON gives a null DueDate, and remember decodes it only once while this screen
            // stays composed.
            dataPajak?.let {
                Json.decodeFromString(DueDate.serializer(), it)
            }
        }

        PembayaranPajakContent(
            dueDate = dueDate,
            isSubmission = isSubmission
        )
    }
}

/*
 * Shares plain text through the system share sheet, titled by title.
 */
package app.signal.id.shared

import android.content.Intent
import app.signal.id.AppContextHolder

object ShareUtils {
    fun shareText(text: String, title: String = "Bagikan") {
        try {
            // With no current context it returns without sharing or reporting anything.
            val context = AppContextHolder.context ?: return

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
                // The chooser is a separate intent, so it needs NEW_TASK itself to start from a
                // non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val shareIntent = Intent.createChooser(sendIntent, title)
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(shareIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Wraps the Qiscus multichannel widget for customer-service chat. init must run first, because it
 * builds the widget that setUser and startChat use; both return early and only print a message if
 * it is missing. startChat then opens one fixed channel and room title, from the current context
 * or the application.
 */
package app.signal.id.shared

import android.content.Context
import android.content.Intent
import app.signal.id.AppContextHolder
import app.signal.id.R
import com.qiscus.multichannel.QiscusMultichannelWidget
import com.qiscus.multichannel.QiscusMultichannelWidgetColor
import com.qiscus.multichannel.QiscusMultichannelWidgetConfig
import com.qiscus.sdk.chat.core.QiscusCore

class QiscusChat {

    /**
     * Assigned only in init; clearUser has no guard, so calling it before init throws.
     */
    private lateinit var widget: QiscusMultichannelWidget

    // ============ INITIALIZATION ============

    /**
     * Initialize Qiscus Widget
     */
    fun init() {
        val application = AppContextHolder.application

        val qiscusCore = QiscusCore()

        val color = QiscusMultichannelWidgetColor()
        // These setters take colour resource ids, not colour values.
        color.setNavigationColor(R.color.qiscus_primary)
            .setLeftBubbleColor(R.color.qiscus_bubble_left)
            .setRightBubbleColor(R.color.qiscus_bubble_right)
            .setFieldChatBorderColor(R.color.qiscus_bubble_left)
            .setSendContainerColor(R.color.qiscus_send_container)
            .setRightBubbleTextColor(R.color.color_black)
            .setTimeBackgroundColor(R.color.qiscus_primary)

        val config = QiscusMultichannelWidgetConfig()

        // The widget keeps its state in the preferences named by the last argument.
        widget = QiscusMultichannelWidget.setup(
            application,
            qiscusCore,
            "YOUR_QISCUS_APP_ID",
            config,
            color,
            "qiscus_prefs"
        )
    }

    // ============ USER ============

    /**
     * Setup user untuk Qiscus Chat siap untuk chat
     */
    fun setUser(userId: String, displayName: String, avatarUrl: String) {
        println("QiscusChat: setUser() called - userId=$userId")

        if (!::widget.isInitialized) {
            println("QiscusChat: setUser() gagal - widget belum diinit!")
            return
        }

        widget.setUser(userId, displayName, avatarUrl)
        // The log shows whether the widget now reports a user as set up.
        println("QiscusChat: setUser() DONE - hasSetupUser=${widget.hasSetupUser()}")
    }

    /**
     * Clear user data
     */
    fun clearUser() {
        widget.clearUser()
    }

    // ============ CHAT INITIATION ============

    /**
     * Start chat widget dari context
     */
    fun startChat() {
        println("QiscusChat: startChat() called")

        if (!::widget.isInitialized) {
            println("QiscusChat: widget belum diinit!")
            return
        }

        // Falls back to the application when no current context is held.
        val context: Context = AppContextHolder.context ?: AppContextHolder.application
        println("QiscusChat: context = ${context::class.simpleName}")

        try {
            // Wrap context untuk forcefully add NEW_TASK flag
            val appContext = object : android.content.ContextWrapper(context) {
                override fun startActivity(intent: Intent) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    super.startActivity(intent)
                }
            }

            // Any exception from starting the chat is caught and printed, so the caller never
            // learns of a failure.
            widget.initiateChat()
                .setChannelId(134693)
                .setRoomTitle("Layanan Customer Service")
                .showLoadingWhenInitiate(true)
                .startChat(appContext)

            println("QiscusChat: startChat() success")
        } catch (e: Exception) {
            println("QiscusChat: ERROR = ${e.message}")
            e.printStackTrace()
        }
    }
}

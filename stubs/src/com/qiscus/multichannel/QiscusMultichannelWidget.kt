/*
 * Stand-in for the Qiscus multichannel chat widget (a chat service that can't be had here): it keeps
 * the user that was set and accepts a chat request, with no chat behind it.
 */
package com.qiscus.multichannel

import android.app.Application
import android.content.Context
import com.qiscus.sdk.chat.core.QiscusCore

class QiscusMultichannelWidgetColor {
    fun setNavigationColor(color: Int) = this
    fun setLeftBubbleColor(color: Int) = this
    fun setRightBubbleColor(color: Int) = this
    fun setFieldChatBorderColor(color: Int) = this
    fun setSendContainerColor(color: Int) = this
    fun setRightBubbleTextColor(color: Int) = this
    fun setTimeBackgroundColor(color: Int) = this
}

class QiscusMultichannelWidgetConfig

class QiscusMultichannelWidget private constructor() {
    /** The user that was set: id, display name and avatar address. */
    var user: List<String>? = null
        private set

    fun setUser(userId: String, displayName: String, avatarUrl: String) {
        user = listOf(userId, displayName, avatarUrl)
    }

    fun hasSetupUser(): Boolean = user != null

    fun clearUser() {
        user = null
    }

    fun initiateChat() = ChatBuilder()

    class ChatBuilder {
        fun setChannelId(channelId: Int) = this
        fun setRoomTitle(title: String) = this
        fun showLoadingWhenInitiate(show: Boolean) = this
        fun startChat(context: Context) {}
    }

    companion object {
        fun setup(
            application: Application,
            core: QiscusCore,
            appId: String,
            config: QiscusMultichannelWidgetConfig,
            color: QiscusMultichannelWidgetColor,
            prefsName: String
        ) = QiscusMultichannelWidget()
    }
}

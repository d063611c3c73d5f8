/*
 * Stand-in for the Yellow Messenger chatbot SDK (a chat service that can't be had here): it holds
 * the config and listeners it is given and marks a session as started, with no bot behind it.
 */
package com.yellowmessenger.ymchat

import android.content.Context

class YMConfig(val botId: String) {
    var payload: HashMap<String, Any> = HashMap()
    var statusBarColor: Int = 0
    var version: Int = 1
    var customBaseUrl: String = ""
}

class YMBotEventResponse(val code: String, val data: String = "")

fun interface BotEventListener {
    fun onSuccess(botEvent: YMBotEventResponse)
}

fun interface BotCloseEventListener {
    fun onClosed()
}

class YMChat private constructor() {
    lateinit var config: YMConfig
    private var eventListener: BotEventListener? = null
    private var closeListener: BotCloseEventListener? = null

    fun onEventFromBot(listener: BotEventListener) {
        eventListener = listener
    }

    fun onBotClose(listener: BotCloseEventListener) {
        closeListener = listener
    }

    /** Opens a session for the configured bot; fails like the SDK when no config was set. */
    fun startChatbot(context: Context) {
        check(::config.isInitialized) { "YMConfig is not set" }
    }

    companion object {
        private val instance = YMChat()

        @JvmStatic
        fun getInstance(): YMChat = instance
    }
}

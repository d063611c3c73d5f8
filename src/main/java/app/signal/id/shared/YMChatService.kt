/*
 * Opens a Yellow Messenger chatbot session from the current context.
 */
package app.signal.id.shared

import android.graphics.Color
import android.util.Log
import app.signal.id.AppContextHolder
import com.yellowmessenger.ymchat.YMChat
import com.yellowmessenger.ymchat.YMConfig

class YMChatService {
    fun startChat() {
        val instance = YMChat.getInstance();

        // Each call replaces the shared instance's config, so settings from an earlier session do
        // not carry over.
        instance.config = YMConfig("YOUR_YM_BOT_ID");

        // An empty payload sends no extra data to the bot.
        val payload : HashMap<String, Any> = HashMap()
        instance.config.payload = payload
        instance.config.statusBarColor = Color.parseColor("#4a90e2")
        instance.config.version = 2
        instance.config.customBaseUrl = "https://r2.cloud.yellow.ai"



        // Both listeners are registered before startChatbot, so bot events and closing are seen
        // from the start of the session.
        instance.onEventFromBot { botevent ->
            if (botevent.code == "event-name"){

            }
        }

        instance.onBotClose {
            Log.d("Signal App", "Bot Was closed")
        }

        try{
            // A failure to start is only printed; the caller gets no result.
            instance.startChatbot(AppContextHolder.context)
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
    }
}

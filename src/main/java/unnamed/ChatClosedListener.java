/*
 * Shared singleton handler for the bot close event, registered through BotCloseEventListener.
 * Closing the chat changes no state here.
 */
package unnamed;

import com.telrerix.app.presentation.pengaduan.view.PengaduanFragment;
import com.yellowmessenger.ymchat.BotCloseEventListener;

public final class ChatClosedListener implements BotCloseEventListener {
    public static final ChatClosedListener INSTANCE = new ChatClosedListener();

    @Override
    public final void onClosed() {
        // only reads the fragment's static delegate table
        DelegatedProperty<Object>[] properties = PengaduanFragment.$$delegatedProperties;
    }
}

/*
 * Single-method contract that takes a ContentInfoCompat payload and returns a ContentInfoCompat
 * result.
 */
package unnamed;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {

    ContentInfoCompat onReceiveContent(ContentInfoCompat payload);
}

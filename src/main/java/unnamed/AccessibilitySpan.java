/*
 * A clickable text span that, when clicked, sends a fixed accessibility action to the host's node
 * info and puts this span's id into the action arguments.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int action;
    public final AccessibilityDelegate host;
    public final int spanId;

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The span id travels in the action arguments under this key, so whoever handles the
        // action can read it back.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.nodeInfo.performAction(this.action, bundle);
    }

    /**
     * The first argument is the span id and the last is the action, which is the reverse of the
     * field order.
     */
    public AccessibilitySpan(int i, AccessibilityDelegate accessibilityDelegate, int i2) {
        this.spanId = i;
        this.host = accessibilityDelegate;
        this.action = i2;
    }
}

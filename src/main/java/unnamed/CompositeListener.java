/*
 * Forwards each log record to every listener in its list, in list order. The constructor adds one
 * context-bound listener only when the config is enabled, so a disabled config leaves the list
 * empty and onRecord does nothing. The list is public and mutable, so other code can add
 * listeners.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Composite listener
 */
public final class CompositeListener implements RecordListener {

  public final List<RecordListener> listeners = new ArrayList<>();

  public CompositeListener(final Context context, final ListenerConfig parameters) {
    if (parameters.isEnabled()) {
      this.listeners.add(new ContextRecordListener(context, parameters));
    }
  }

  @Override
  public final void onRecord(final LogEntry record) {
    for (final RecordListener listener : this.listeners) {
      listener.onRecord(record);
    }
  }
}

/*
 * Abstract source whose subclasses supply a list of LogEvent records.
 */
package unnamed;

import java.util.List;

import com.google.android.datatransport.cct.internal.LogEvent;

public abstract class EventSource {

    public abstract List<LogEvent> getEvents();
}

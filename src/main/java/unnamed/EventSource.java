package unnamed;

import java.util.List;

public abstract class EventSource {

    /**
     * Each subclass decides which LogEvent list it hands out.
     */
    public abstract List<LogEvent> getEvents();
}

/*
 * Holds a required TimeSource together with a mutable timestamp, which starts at 0.
 */
package unnamed;

import java.util.Objects;

public final class TimestampHolder {
    public final TimeSource client;
    public long timestamp;

    public TimestampHolder(TimeSource timeSource) {
        Objects.requireNonNull(timeSource, "null reference");
        this.client = timeSource;
    }
}

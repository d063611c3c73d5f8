/*
 * Bare contract with no code; disconnecting, resetting, labeling and reading settings or metrics
 * all happen in implementations.
 */
package unnamed;

import java.util.List;

public interface ClientHandle {
    void disconnect();

    PermissionScope getSettings();

    void setLabels(List<String> labels);

    void reset();

    Metrics getMetrics();
}

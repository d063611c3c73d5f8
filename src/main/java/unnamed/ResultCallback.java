/*
 * Callback receiving an overall success flag plus the accepted and rejected string lists.
 */
package unnamed;

import java.util.List;

public interface ResultCallback {
    void onResult(boolean success, List<String> accepted, List<String> rejected);
}

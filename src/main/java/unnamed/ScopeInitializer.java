/*
 * Callback that receives a Koin Scope so that it can set that scope up.
 */
package unnamed;

import org.koin.core.scope.Scope;

public interface ScopeInitializer {
    void initialize(Scope scope);
}

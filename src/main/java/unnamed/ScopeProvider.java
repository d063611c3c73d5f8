/*
 * Supplies the Koin Scope that its implementor works within.
 */
package unnamed;

import org.koin.core.scope.Scope;

public interface ScopeProvider {
    Scope getScope();
}

/*
 * Supplies a string value on demand; the interface sets no rule on caching or null results.
 */
package unnamed;

public interface ValueProvider {
    String getValue();
}

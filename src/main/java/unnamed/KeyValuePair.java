/*
 * Empty final generic class with key and value type parameters.
 */
package unnamed;

final public class KeyValuePair<K, V> {
}

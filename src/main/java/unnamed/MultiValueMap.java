package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A map in which one key can hold several values. put accepts null keys and values.
 */
public interface MultiValueMap<K, V> {
    Set<K> keySet();

    Map<K, Collection<V>> asMap();

    /** Stores a key-value pair in this multimap. */
    boolean put(@NullableDecl K key, @NullableDecl V value);
}

/*
 * Presents a map's keys as a set whose membership, emptiness and size are read live from the
 * backing map.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public class MapKeySetView<K, V> extends BaseSetView<K> {
    public final Map<K, V> map;

    public MapKeySetView(Map<K, V> map) {
        // A null map is rejected at construction.
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}

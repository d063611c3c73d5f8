/*
 * Wraps a string-keyed map of attribute values; get and keys read straight from the map object
 * passed in, which is kept as given rather than copied.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

public class AttributeMap {
    public final Map<String, Object> map;
    public static final AttributeMap EMPTY = new AttributeMap(new ArrayMap<>());

    public AttributeMap(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String key) {
        return this.map.get(key);
    }

    public Set<String> keys() {
        return this.map.keySet();
    }
}

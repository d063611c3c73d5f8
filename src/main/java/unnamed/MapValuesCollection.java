/*
 * A values view over a zzbb map: size and clear act on the map itself, and iteration uses the
 * values of the map returned by b() when that is non-null, otherwise a ValuesIterator over the
 * map.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzbb;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection extends AbstractCollection {
    public final zzbb map;

    public MapValuesCollection(final zzbb map) {
        super();
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final Iterator iterator() {
        final zzbb map = this.map;
        final Map b = map.b();
        if (b != null) {
            return b.values().iterator();
        }
        return new ValuesIterator(map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}

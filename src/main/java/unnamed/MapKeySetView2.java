/*
 * Set view over the keys of a zzbb map that holds no state of its own: clear, contains and size go
 * to that map, while iteration and removal use the Map from its b() instead when that is non-null.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzbb;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MapKeySetView2 extends AbstractSet {
    public final zzbb map;

    public MapKeySetView2(zzbb map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final Iterator iterator() {
        zzbb map = this.map;
        Map delegate = map.b();
        if (delegate != null) {
            return delegate.keySet().iterator();
        }
        // With no delegate map, keys are walked by a KeyIterator over the zzbb map itself.
        return new KeyIterator(map);
    }

    @Override
    public final boolean remove(@NullableDecl Object obj) {
        Map delegate = this.map.b();
        if (delegate != null) {
            return delegate.keySet().remove(obj);
        }
        Object removed = this.map.h(obj);
        Object absent = zzbb.o;
        // Reports success only when h(obj) returned something other than the zzbb.o sentinel.
        if (removed != absent) {
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return map.size();
    }
}

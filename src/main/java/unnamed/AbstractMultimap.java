/*
 * Base for multimaps whose equality, hash code and text form all come from the per-key map view
 * returned by asMap. Both the key-set view and the map view are built on first request and cached
 * in transient fields. Each is constructed from this object cast to zzao plus its q field, so
 * keySet or asMap on a subclass that is not a zzao throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzao;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class AbstractMultimap<K, V> implements MultiValueMap<K, V> {
    @Override
    public final boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        // Any MultiValueMap with an equal asMap view counts as equal, whatever its concrete class.
        if (object instanceof MultiValueMap) {
            return asMap().equals(((MultiValueMap) object).asMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        // Works because asMap always yields an AsMapView here; it prints the backing map, not the
        // view.
        return ((AsMapView) asMap()).backingMap.toString();
    }

    @NullableDecl
    public transient Map<K, Collection<V>> asMapCache;

    @NullableDecl
    public transient Set<K> keySetCache;

    @Override
    public final Set<K> keySet() {
        Set<K> set = this.keySetCache;
        if (set != null) {
            return set;
        }
        zzao multimap = (zzao) this;
        Set<K> keySetView = new KeySetView<>(multimap, multimap.q);
        this.keySetCache = keySetView;
        return keySetView;
    }


    @Override
    public final Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> map = this.asMapCache;
        if (map != null) {
            return map;
        }
        zzao multimap = (zzao) this;
        Map<K, Collection<V>> asMapView = new AsMapView<>(multimap, multimap.q);
        this.asMapCache = asMapView;
        return asMapView;
    }


}

/*
 * A raw List that also adds zzjd values, exposes raw and underlying elements, and gives an
 * unmodifiable view.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzjd;

import java.util.List;

public interface ProtoList extends List {
  void addBytes(zzjd bytes);

  List<?> getUnderlyingElements();

  Object getRaw(int index);

  ProtoList getUnmodifiableView();
}

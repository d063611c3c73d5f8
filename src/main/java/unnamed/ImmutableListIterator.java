package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzbl;

/**
 * Iterator over a zzbl list; passes the list's size and the int argument to the base class and
 * keeps the list.
 */
public final class ImmutableListIterator<E> extends ImmutableListIteratorBase<E> {
  public final zzbl<E> list;

  public ImmutableListIterator(zzbl<E> source, int i) {
    super(source.size(), i);
    this.list = source;
  }
}

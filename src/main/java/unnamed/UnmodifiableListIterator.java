/*
 * Base for read-only list iterators: remove, add and set are final and always throw
 * UnsupportedOperationException, leaving subclasses to supply navigation.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> implements ListIterator<E>, Iterator<E> {
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Adapts a ListIterator of F into one of T. Backward moves convert each element through a, index
 * queries report the wrapped iterator's positions, and set and add always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class TransformedListIterator<F, T> extends nu2<F, T> implements ListIterator<T> {
    public TransformedListIterator(ListIterator<? extends F> list) {
        super(list);
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return ((ListIterator) this.o).hasPrevious();
    }

    @Override // java.util.ListIterator
    public final T previous() {
        // Moves the wrapped cursor back one step, then converts that one element, so positions
        // stay in step with the wrapped iterator.
        return a((F) ((ListIterator) this.o).previous());
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.o).nextIndex();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.o).previousIndex();
    }

    @Override // java.util.ListIterator
    public final void set(T t) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void add(T t) {
        throw new UnsupportedOperationException();
    }
}

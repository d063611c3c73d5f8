/*
 * Iterator adapter that converts each element of a wrapped iterator through the subclass's
 * transform. hasNext and remove pass straight through.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> delegate;

    public TransformingIterator(final Iterator<? extends F> delegate) {
        // A null delegate fails here, not at first use.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public abstract T transform(F f);

    @Override // java.util.Iterator
    public final T next() {
        // transform runs once per next call, only when elements are consumed.
        return transform(this.delegate.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.delegate.remove();
    }
}

/*
 * Read-only ListIterator over the owner's items, opened at the given index. Navigation calls go
 * straight to the underlying iterator. add, remove and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final StringListOwner owner;
    public final int startIndex;
    public final ListIterator<String> delegate;

    public StringListIterator(StringListOwner owner, int i) {
        this.owner = owner;
        this.startIndex = i;
        // For a standard List, an index below 0 or above size throws IndexOutOfBoundsException
        // here.
        this.delegate = owner.items.listIterator(i);
    }

    @Override
    public final void add(Object value) {
        // The cast runs first, so a value that is not a String throws ClassCastException instead.
        String text = (String) value;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object value) {
        String text = (String) value;
        throw new UnsupportedOperationException();
    }

}

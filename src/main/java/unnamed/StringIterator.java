/*
 * Read-only iterator over a StringSetHolder's values, created at construction. hasNext and next
 * pass straight through, and remove always throws UnsupportedOperationException, so the values
 * cannot be changed through it.
 */
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator<String> iterator;
    public final StringSetHolder owner;

    public StringIterator(StringSetHolder stringSetHolder) {
        this.owner = stringSetHolder;
        this.iterator = stringSetHolder.values.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

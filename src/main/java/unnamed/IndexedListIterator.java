/*
 * Read-only two-way cursor over a zzaj list, where position is the index next returns. next reads
 * at position and then moves forward; previous moves back and then reads. So a next followed by a
 * previous returns the same element twice.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzaj;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends UnmodifiableListIterator {
    public final zzaj list;
    public int position;
    public final int size;

    public IndexedListIterator(zzaj list, int i) {
        super();
        int size = list.size();
        // The start may equal size, which puts the cursor past the end: for 3 elements, i = 3 is
        // allowed and i = 4 throws.
        if (i >= 0 && i <= size) {
            // Size is fixed here, so later changes in the list's length are not seen by hasNext.
            this.size = size;
            this.position = i;
            this.list = list;
            return;
        }
        throw new IndexOutOfBoundsException(IndexMessages.describe(i, size, "index"));
    }


    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start, as ListIterator requires.
        return this.position - 1;
    }
}

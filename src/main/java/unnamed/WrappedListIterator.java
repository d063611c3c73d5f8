/*
 * ListIterator over a WrappedList that forwards each call to the wrapped delegate iterator after
 * calling validateIterator. After an add, it passes the owner's parent to zzao.e and registers the
 * owner through addToMap if the list was empty before.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text.zzao;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends WrappedIterator implements ListIterator<Object> {
    public final WrappedList owner;

    public WrappedListIterator(WrappedList owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void add(Object object) {
        // Emptiness is read before the add, because afterwards the list is never empty; true means
        // this add creates the first element.
        final boolean bl = this.owner.isEmpty();
        // Each delegating method calls validateIterator first, so the check sees the state before
        // the delegate moves.
        validateIterator();
        ((ListIterator) this.delegateIterator).add(object);
        zzao.e(this.owner.parent);
        if (bl) {
            this.owner.addToMap();
        }
    }

    @Override
    public final boolean hasPrevious() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previous();
    }

    @Override
    public final int previousIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previousIndex();
    }

    @Override
    public final void set(Object object) {
        // set replaces an element without changing the size, so unlike add it neither calls zzao.e
        // nor registers the owner.
        validateIterator();
        ((ListIterator) this.delegateIterator).set(object);
    }

    public WrappedListIterator(WrappedList owner, int index) {
        // Starts the delegate at the given index, so the first next returns the element at that
        // position; an out-of-range index throws from listIterator.
        super(owner, ((List) owner.delegate).listIterator(index));
        this.owner = owner;
    }
}

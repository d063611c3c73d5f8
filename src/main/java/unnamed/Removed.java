/*
 * Wraps a LockFreeLinkedListNode in a value object whose toString prints it as Removed[node],
 * using the node's own toString.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class Removed {
    public final LockFreeLinkedListNode node;

    public Removed(LockFreeLinkedListNode lockFreeLinkedListNode) {
        this.node = lockFreeLinkedListNode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Removed[");
        // A null node prints as Removed[null].
        sb.append(this.node);
        sb.append(']');
        return sb.toString();
    }
}

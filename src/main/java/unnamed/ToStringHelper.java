/*
 * Builds a string of the form className{name=value, ...} from named values appended through
 * addHolder. The values sit in a singly linked list after an empty head node. tail tracks the last
 * node, so each append takes constant time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ToStringHelper {
    /**
     * Sentinel node that is never printed; output starts at head.next.
     */
    public final ValueHolder head = new ValueHolder();
    public final String className;
    public ValueHolder tail = head;

    public ToStringHelper(String str) {
        Objects.requireNonNull(str);
        this.className = str;
    }

    public final ToStringHelper addHolder(String str, @NullableDecl Object obj) {
        ValueHolder valueHolder = new ValueHolder();
        this.tail.next = valueHolder;
        this.tail = valueHolder;
        valueHolder.value = obj;
        valueHolder.name = str;
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(this.className);
        sb.append('{');
        ValueHolder valueHolder = this.head.next;
        // The separator is empty before the first entry and ", " after it.
        String str = "";
        while (valueHolder != null) {
            Object obj = valueHolder.value;
            sb.append(str);
            String str2 = valueHolder.name;
            // A null name prints the value alone, without the name= prefix.
            if (str2 != null) {
                sb.append(str2);
                sb.append('=');
            }
            // Arrays print by content: an int[] holding 1 and 2 becomes [[1, 2]] inside the
            // wrapper, and [1, 2] once the brackets are stripped.
            if (obj == null || !obj.getClass().isArray()) {
                sb.append(obj);
            } else {
                // Strip the surrounding brackets of the one-element wrapper array.
                String arrays = Arrays.deepToString(new Object[]{obj});
                sb.append(arrays, 1, arrays.length() - 1);
            }
            valueHolder = valueHolder.next;
            str = ", ";
        }
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Wraps a non-null string so it can serve as a ValueProvider, with equality, hash code and
 * toString all taken from that string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringValue implements ValueProvider {

    public final String value;
    @Override
    public String getValue() {
        return this.value;
    }

    public StringValue(String value) {
        // A null value throws here, so every instance holds a string.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    public int hashCode() {
        String value = this.value;
        return value != null ? value.hashCode() : 0;
    }

    public boolean equals(Object other) {
        // Equal when it is the same object or another StringValue with an equal string; null and
        // other types are unequal.
        if (this != other) {
            if (other instanceof StringValue) {
                StringValue otherValue = (StringValue)other;
                if (Intrinsics.areEqual(this.value, otherValue.value)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

/*
 * Value type whose equals and hashCode each throw NullPointerException when called.
 */
package unnamed;

public final class UnsupportedValue {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

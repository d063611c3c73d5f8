/*
 * Both equality methods throw NullPointerException, so instances cannot be hashed or compared.
 */
package unnamed;

public final class UnsupportedEquality {
    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }
}

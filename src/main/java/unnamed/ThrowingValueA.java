/*
 * Value class whose hashing and equality methods throw instead of returning.
 */
package unnamed;

public final class ThrowingValueA {
    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }
}

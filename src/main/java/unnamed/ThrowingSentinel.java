/*
 * Overrides equals and hashCode so that each one throws NullPointerException when called.
 */
package unnamed;

public final class ThrowingSentinel {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}

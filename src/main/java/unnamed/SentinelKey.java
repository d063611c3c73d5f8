/*
 * Final class whose equals and hashCode overrides throw a NullPointerException when called.
 */
package unnamed;

public final class SentinelKey {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}

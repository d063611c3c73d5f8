/*
 * Immutable pair of two nullable values with value-based equality, hashing and a "Pair{first
 * second}" string form.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        Pair2 pair;
        if (!(obj instanceof Pair2)) {
            return false;
        }
        pair = (Pair2) obj;
        // ObjectsCompat.equals treats two nulls as equal, so Pair2(null, null) equals another
        // Pair2(null, null).
        return ObjectsCompat.equals(pair.first, this.first) && ObjectsCompat.equals(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        int iHashCode;
        F f = this.first;
        int iHashCode2 = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s == null) {
            iHashCode = 0;
        } else {
            iHashCode = s.hashCode();
        }
        // Null parts count as 0 and the two hashes are XORed, for example Pair2("a", null) hashes
        // to 97 ^ 0 = 97.
        return iHashCode2 ^ iHashCode;
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}

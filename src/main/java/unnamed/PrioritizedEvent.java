/*
 * Immutable event holding a non-null payload and a priority, with an integer code field set to
 * null. Equality and hashing go through the Encoder2 accessors, so it compares equal to any
 * Encoder2 whose code, payload and priority match.
 */
package unnamed;

import com.google.android.datatransport.Priority;

import java.util.Objects;

public final class PrioritizedEvent<T> extends Encoder2<T> {
    public final Integer code = null;
    public final T payload;
    public final Priority priority;

    public PrioritizedEvent(Integer num, T t, Priority priority2) {
        // A null payload throws NullPointerException at construction, which lets equals and
        // hashCode call payload methods without null checks.
        this.payload = Objects.requireNonNull(t, "Null payload");
        this.priority = priority2;
    }

    @Override // unnamed.Encoder2
    public Integer code() {
        return this.code;
    }

    @Override // unnamed.Encoder2
    public T payload() {
        return this.payload;
    }

    @Override // unnamed.Encoder2
    public Priority priority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return StringHelper.newStringBuilder("Event{code=").append(this.code).append(", payload=").append(this.payload)
                .append(", priority=").append(this.priority).append("}").toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Encoder2)) {
            return false;
        }
        Encoder2 event = (Encoder2) o;
        Integer num = this.code;
        return (num == null ? event.code() == null : num.equals(event.code())) && this.payload.equals(event.payload()) && this.priority.equals(event.priority());
    }

    @Override // java.lang.Object
    public int hashCode() {
        Integer num = this.code;
        // A null code adds 0. Each part is XORed in and multiplied by 1000003 in turn, so the
        // order of code, payload and priority affects the result.
        return (((((num != null ? num.hashCode() : 0) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }
}

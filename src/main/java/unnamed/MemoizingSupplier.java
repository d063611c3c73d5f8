/*
 * Provider that calls its delegate once, caches the value, and returns that cached value on every
 * later get.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** @param <T> the type of value */
public final class MemoizingSupplier<T> implements Provider<T> {
  /**
   * Set to null after the first successful get. toString uses this null to tell whether the value
   * is ready.
   */
  public volatile Provider<T> delegate;
  public volatile boolean initialized;
  @NullableDecl public T value;

  public MemoizingSupplier(Provider<T> delegate) {
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final T get() {
    if (!initialized) {
      synchronized (this) {
        // Double-checked locking. The value is written before the volatile flag, so a thread that
        // sees initialized as true also sees the value. If delegate.get throws, the flag stays
        // false and the next call tries again.
        if (!initialized) {
          T t = (T) delegate.get();
          value = t;
          initialized = true;
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object obj = this.delegate;
    if (obj == null) {
      String valueOf = String.valueOf(this.value);
      // The 25 extra characters are "<supplier that returned " (24) plus ">" (1). The 19 below are
      // "Suppliers.memoize(" (18) plus ")".
      StringBuilder sb = new StringBuilder(valueOf.length() + 25);
      sb.append("<supplier that returned ");
      sb.append(valueOf);
      sb.append(">");
      obj = sb.toString();
    }
    String valueOf2 = String.valueOf(obj);
    StringBuilder sb2 = new StringBuilder(valueOf2.length() + 19);
    sb2.append("Suppliers.memoize(");
    sb2.append(valueOf2);
    sb2.append(")");
    return sb2.toString();
  }
}

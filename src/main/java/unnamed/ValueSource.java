package unnamed;

/**
 * Minimal supplier; how and when the value is produced depends on the implementation.
 */
public interface ValueSource<V> {

    /**
     * Retrieves the instance from this {@link ValueSource} instance.
     *
     * @return The retrieved instance.
     */
    V get();
}

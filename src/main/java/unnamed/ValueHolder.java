package unnamed;

/**
 * A holder whose value StringHelper.putKeyValue writes as a crash-report key.
 */
public interface ValueHolder {
    Object getValue();
}

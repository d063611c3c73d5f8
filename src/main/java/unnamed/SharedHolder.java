/*
 * Holds one process-wide SharedValue in a mutable static field.
 */
package unnamed;

public final class SharedHolder {
    public static SharedValue instance;
}

/*
 * Turns one float value into a display string.
 */
package unnamed;

public interface FloatFormatter {
    
    String format(final float value);
}

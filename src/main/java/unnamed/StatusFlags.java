/*
 * Reports whether something is enabled and whether it is visible.
 */
package unnamed;

public interface StatusFlags {

    boolean isEnabled();

    boolean isVisible();
}

/*
 * Read-only pair of boolean states: whether something is enabled and whether it is active.
 */
package unnamed;

public interface ToggleState {
  boolean isEnabled();

  boolean isActive();
}

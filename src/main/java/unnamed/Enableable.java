/*
 * Interface for objects that can report whether they are enabled.
 */
package unnamed;

public interface Enableable {

	boolean isEnabled();
}

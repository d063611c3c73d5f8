/*
 * Single-method contract that maps an int and a string to an int.
 */
package unnamed;

public interface IntKeyResolver
{
    int resolve(final int p0, final String p1);
}

/*
 * Implementation of Marker with no members of its own.
 */
package unnamed;

public class MarkerImpl implements Marker {};

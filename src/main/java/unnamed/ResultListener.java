/*
 * Generic interface with no methods; R only names a result type.
 */
package unnamed;

public interface ResultListener<R> {}

/*
 * Three boolean status checks: ready, loading and error.
 */
package unnamed;

public interface StateQuery {
    boolean isReady();

    boolean isLoading();

    boolean hasError();
}

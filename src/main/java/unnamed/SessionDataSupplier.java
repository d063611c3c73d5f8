/*
 * Function that ignores its argument and returns the result of loading from the repository's
 * source.
 */
package unnamed;

public final class SessionDataSupplier implements FutureFunction {
  public final Repository repository;

  public SessionDataSupplier(Repository repository) {
    this.repository = repository;
  }

  @Override
  public final FutureResult apply(Object obj) {
    return this.repository.source.load();
  }
}

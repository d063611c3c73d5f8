/*
 * Holds a library name, a Firelog switch and an event type as final fields, exposes them through
 * the LoggingOptionsSource getters, and bases equality, hashing and the string form on all three.
 */
package unnamed;

public final class LoggingOptions extends LoggingOptionsSource {

  public final String libraryName;
  public final boolean enableFirelog;
  public final int firelogEventType;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LoggingOptionsSource can be equal, not only this class, because the other side is read
    // through its getters; libraryName must be non-null here and in hashCode.
    if (o instanceof LoggingOptionsSource) {
      final LoggingOptionsSource that = (LoggingOptionsSource) o;
      return libraryName.equals(that.getLibraryName())
          && enableFirelog == that.isEnableFirelog()
          && firelogEventType == that.getFirelogEventType();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    // The boolean folds in as 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= enableFirelog ? 1231 : 1237;
    h *= 1000003;
    h ^= firelogEventType;
    return h;
  }

  @Override
  public final String toString() {
    return "MLKitLoggingOptions{"
        + "libraryName="
        + libraryName
        + ", "
        + "enableFirelog="
        + enableFirelog
        + ", "
        + "firelogEventType="
        + firelogEventType
        + "}";
  }

  public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
    this.libraryName = libraryName;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public final int getFirelogEventType() {
    return firelogEventType;
  }

  @Override
  public final String getLibraryName() {
    return libraryName;
  }

  @Override
  public final boolean isEnableFirelog() {
    return enableFirelog;
  }
}

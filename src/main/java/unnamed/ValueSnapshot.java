package unnamed;

/**
 * Read-only view exposing a ratio, a label, an enabled flag, and first and last timestamps.
 */
public interface ValueSnapshot {
  double getRatio();

  String getLabel();

  boolean isEnabled();

  long getLastTimestamp();

  long getFirstTimestamp();
}

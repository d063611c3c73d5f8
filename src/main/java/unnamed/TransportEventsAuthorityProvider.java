/*
 * Provider whose get() returns a constant authority string, with one shared instance in
 * SingletonHolder created when that holder is first used.
 */
package unnamed;

/**
 * Injectable string {@code com.google.android.datatransport.events}.
 */
public final class TransportEventsAuthorityProvider implements Provider2 {
  @Override
  public Object get() {
    return "com.google.android.datatransport.events";
  }

  public static final class SingletonHolder {
    public static final TransportEventsAuthorityProvider instance = new TransportEventsAuthorityProvider();
  }
}

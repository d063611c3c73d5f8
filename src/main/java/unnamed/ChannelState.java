/*
 * Read-only view of a channel: its status, a readiness flag and a count.
 */
package unnamed;

public interface ChannelState {
  ChannelStatus getState();

  boolean isReady();

  int getCount();
}

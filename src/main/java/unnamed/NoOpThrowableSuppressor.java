/*
 * Suppressor whose suppress method ignores both throwables and records nothing.
 */
package unnamed;

public final class NoOpThrowableSuppressor extends ThrowableSuppressor
{
    @Override
    public final void suppress (final Throwable t, final Throwable t2) {
    }
}

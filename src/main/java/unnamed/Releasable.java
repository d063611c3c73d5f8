package unnamed;

/**
 * Base for objects with a release step; subclasses define what release does.
 */
public abstract class Releasable {
    public static class ReleaseOnce extends Releasable {

        public volatile boolean released;

        /** Throws if this has already been marked as released. */
        @Override
        public void release() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    public abstract void release();
}

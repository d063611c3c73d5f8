/*
 * Content receiver that consumes nothing: it returns the ContentInfo it was given, unchanged.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class NoOpContentReceiver implements ContentReceiver {
    public static final NoOpContentReceiver INSTANCE = new NoOpContentReceiver();

    public NoOpContentReceiver() {
    }

    @Override
    public final ContentInfo onReceiveContent(ContentInfo contentInfo) {
        // Reading this static field does nothing beyond ensuring ViewCompatHelper is initialized.
        AtomicInteger atomicInteger = ViewCompatHelper.nextGeneratedId;
        return contentInfo;
    }
}

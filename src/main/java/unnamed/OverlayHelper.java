/*
 * Keeps the OverlayDelegate passed at construction in a final field for this OverlayBase subclass.
 */
package unnamed;

import android.graphics.PointF;

public class OverlayHelper extends OverlayBase {

    static {
        new PointF(2, 2);
    }

    public final OverlayDelegate delegate;

    public OverlayHelper(final OverlayDelegate fill) {
        this.delegate = fill;
    }

}

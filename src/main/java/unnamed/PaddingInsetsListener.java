/*
 * Window-insets listener that, for each enabled flag, adds inset values to the padding object it
 * is given, applies the result to the view, then passes the insets and that same padding object to
 * an optional delegate, returning the delegate's result or the unchanged insets.
 */
package unnamed;

import android.view.View;

public class PaddingInsetsListener implements WindowInsetsListener {
    public final boolean paddingStart;
    public final boolean paddingTop;
    public final boolean paddingEnd;
    public final WindowInsetsListener delegate;

    public PaddingInsetsListener(boolean paddingStart, boolean paddingTop, boolean paddingEnd, WindowInsetsListener delegate) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.delegate = delegate;
    }

    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets insets, ViewPadding initialPadding) {
        if (paddingStart) {
            initialPadding.bottom += insets.getStart();
        }

        // In RTL layouts the horizontal side each addition below targets is swapped, for example
        // with paddingEnd set the end inset goes to start padding.
        boolean isLayoutRtl = ParcelHelper.isLayoutRtl(view);
        if (this.paddingTop) {
            if (isLayoutRtl) {
                initialPadding.end += insets.getTop();
            } else {
                initialPadding.start += insets.getTop();
            }
        }

        if (this.paddingEnd) {
            if (isLayoutRtl) {
                initialPadding.start += insets.getEnd();
            } else {
                initialPadding.end += insets.getEnd();
            }
        }

        // initialPadding is changed in place, so the delegate sees the insets already added, and
        // reusing the same object across calls would add them again.
        ViewCompatHelper.PaddingImpl.applyPadding(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);

        WindowInsetsListener nextListener = this.delegate;
        if (nextListener != null) {
            return nextListener.onApplyInsets(view, insets, initialPadding);
        }

        return insets;
    }
}

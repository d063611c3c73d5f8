/*
 * Wraps a context in a ThemedContextWrapper carrying the materialThemeOverlay style taken from a
 * view's attributes, so the view inflates with that overlay. The context comes back unchanged when
 * no overlay is set or the same overlay is already applied.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

public class ThemeOverlayUtils {
    /**
     * Index 0 is the platform theme attribute and index 1 the library one; the platform value wins
     * when both are set.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * i and i2 are the default style attribute and default style resource handed to
     * obtainStyledAttributes.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, i, i2);
        // Zero means the attribute is absent or names no resource.
        int overlayId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Skip wrapping when the context already carries this overlay.
        boolean alreadyOverlaid = context instanceof ThemedContextWrapper
                && ((ThemedContextWrapper) context).themeResource == overlayId;
        if (overlayId != 0 && !alreadyOverlaid) {
            ThemedContextWrapper wrapped = new ThemedContextWrapper(context, overlayId);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
            int themeId = obtainStyledAttributes2.getResourceId(0, 0);
            int fallbackThemeId = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            if (themeId == 0) {
                themeId = fallbackThemeId;
            }
            if (themeId != 0) {
                // Forcing the view's own theme on top lets its values override those from the
                // overlay.
                wrapped.getTheme().applyStyle(themeId, true);
            }
            return wrapped;
        }
        return context;
    }
}

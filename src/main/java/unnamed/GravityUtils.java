/*
 * Static pass-throughs to android.view.Gravity.apply and applyDisplay, which place an object of a
 * given size inside a container rect and write the placement into the output rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public class GravityUtils
{
    public static void applyGravity (final int n, final int n2, final int n3, final Rect rect, final int n4, final int n5, final Rect rect2, final int n6) {
        Gravity.apply (n, n2, n3, rect, n4, n5, rect2, n6);
    }
    
    public static void applyGravityForDisplay (final int n, final Rect rect, final Rect rect2, final int n2) {
        Gravity.applyDisplay (n, rect, rect2, n2);
    }
    
    public static void applyGravityInRect (final int n, final int n2, final int n3, final Rect rect, final Rect rect2, final int n4) {
        Gravity.apply (n, n2, n3, rect, rect2, n4);
    }
}

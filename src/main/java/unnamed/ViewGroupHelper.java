/*
 * Static pass-throughs that call ViewGroup's same-named transition-group and nested-scroll-axes
 * methods on the given view group.
 */
package unnamed;

import android.view.ViewGroup;

public class ViewGroupHelper {
    public static void setTransitionGroup(ViewGroup viewGroup, boolean z) {
        viewGroup.setTransitionGroup(z);
    }

    public static boolean isTransitionGroup(ViewGroup viewGroup) {
        return viewGroup.isTransitionGroup();
    }

    public static int getNestedScrollAxes(ViewGroup viewGroup) {
        return viewGroup.getNestedScrollAxes();
    }
}

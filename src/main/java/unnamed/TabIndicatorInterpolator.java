/*
 * Moves a tab indicator between two tabs by interpolating its left and right edges separately. The
 * leading edge follows a sine curve and the trailing edge a one-minus-cosine curve, while top and
 * bottom stay where they were.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * An interpolator for the tab indicator within a {@link TabLayout}.
 *
 */
public class TabIndicatorInterpolator extends TabIndicatorHelper {

    /**
     * Rises from 0 to 1 as fraction goes from 0 to 1, starting slowly and ending fast; at 0.5 it
     * gives about 0.293, while the sine curve gives about 0.707.
     */
    public static float easeInOut(float fraction) {
        return (float) (1 - Math.cos(Math.PI * fraction / 2));
    }

    @Override
    public void updateIndicatorBounds(
            TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable indicator) {
        RectF startBounds = TabIndicatorHelper.getTabBounds(tabLayout, startTitle);
        RectF endBounds = TabIndicatorHelper.getTabBounds(tabLayout, endTitle);

        float left;
        float right;
        // When moving right, the left edge lags and the right edge leads, so the indicator
        // stretches mid-move; moving left swaps the curves so the left edge leads.
        if (startBounds.left < endBounds.left) {
            left = easeInOut(fraction);
            right = (float) Math.sin(Math.PI * fraction / 2);
        } else {
            left = (float) Math.sin(Math.PI * fraction / 2);
            right = easeInOut(fraction);
        }
        // Edge bounds are truncated to int before interpolation, and the top and bottom are taken
        // from the indicator's current bounds.
        indicator.setBounds(
                AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, left),
                indicator.getBounds().top,
                AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, right),
                indicator.getBounds().bottom);
    }
}

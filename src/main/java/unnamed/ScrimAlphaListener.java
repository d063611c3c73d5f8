/*
 * Passes each animated integer value to a CollapsingToolbarLayout as its scrim alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout layout;
    public ScrimAlphaListener(CollapsingToolbarLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws ClassCastException.
        Integer alpha = (Integer) valueAnimator.getAnimatedValue();
        this.layout.setScrimAlpha(alpha);
    }
}

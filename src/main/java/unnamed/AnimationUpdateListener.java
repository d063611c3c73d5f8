/*
 * Forwards every animation frame to an updater, always passing the view bound at construction
 * rather than the animator's current value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedViewUpdater updateTarget;
    public final View view;

    public AnimationUpdateListener(AnimatedViewUpdater updater, View view) {
        this.updateTarget = updater;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.updateTarget.update(this.view);
    }
}

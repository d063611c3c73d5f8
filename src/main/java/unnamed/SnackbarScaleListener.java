/*
 * Animation listener that scales the snackbar's view by the animator's current value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarScaleListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, otherwise this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.snackbar.view.setScaleX(floatValue);
        // Both axes get the same value, so a value of 0.8 shrinks the view evenly to 80 percent.
        this.snackbar.view.setScaleY(floatValue);
    }
}

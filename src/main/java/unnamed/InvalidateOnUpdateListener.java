package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

/** An {@link ValueAnimator.AnimatorUpdateListener} that invalidates the given view. */
public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    /**
     * Creates an {@link InvalidateOnUpdateListener} with the given view.
     *
     * <p>Calling {@link #onAnimationUpdate(ValueAnimator)} will invalidate the given view.
     */
    public InvalidateOnUpdateListener(FabTransformationBehavior this$0, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Redraws the view on every animation frame. The behavior argument passed to the
        // constructor is not stored.
        view.invalidate();
    }
}

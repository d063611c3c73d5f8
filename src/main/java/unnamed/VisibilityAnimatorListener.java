/*
 * Tracks one FloatingButton visibility animation. On start it makes the button visible and records
 * the animator and state 1; on end it resets both. Only an animation that ends without a cancel
 * applies the final visibility and notifies the listener, so a cancelled run leaves the button
 * visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton$a;

/**
 * Animation listener that hides the button when the animation ends.
 */
public class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    /**
     * Set by onAnimationCancel and cleared on each start, because onAnimationEnd also runs after a
     * cancel.
     */
    public boolean cancelled;

    public final boolean shouldShow;
    public final FloatingButton fab;
    public final FloatingButton.VisibilityListener listener;

    public VisibilityAnimatorListener(
            FloatingButton fab, boolean shouldShow, FloatingButton.VisibilityListener listener) {
        this.fab = fab;
        this.shouldShow = shouldShow;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fab.button.internalSetVisibility(View.VISIBLE, shouldShow);
        fab.animState = 1;
        fab.currentAnimator = animation;
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fab.animState = 0;
        fab.currentAnimator = null;
        if (!cancelled) {
            // shouldShow true gives View.GONE, and false gives View.INVISIBLE.
            fab.button.internalSetVisibility(shouldShow ? View.GONE : View.INVISIBLE, shouldShow);
            if (listener != null) {
                // The listener must be a FloatingActionButton$a, or the cast throws
                // ClassCastException.
                FloatingActionButton$a wrapper = (FloatingActionButton$a) listener;
                wrapper.val$a.a(wrapper.this$0);
            }
        }
    }
}

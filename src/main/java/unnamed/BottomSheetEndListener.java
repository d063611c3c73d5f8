/*
 * When the sheet's animation ends, resets its state through AnimatedSheet.updateState with both
 * flags false. It then notifies each registered callback that the sheet finished, unless the list
 * is null or callbacks are suppressed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

public class BottomSheetEndListener extends AnimatorListenerAdapter {

    public final AnimatedSheet sheet;

    public BottomSheetEndListener(AnimatedSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // State is updated before the callbacks run, so each callback sees the state after the
        // animation.
        AnimatedSheet.updateState(sheet, false, false);
        List<AnimationTarget> callbacks = sheet.callbacks;
        if (callbacks != null && !sheet.suppressCallbacks) {
            for (AnimationTarget animationTarget : callbacks) {
                animationTarget.onAnimationFinished(sheet);
            }
        }
    }
}

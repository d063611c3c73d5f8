package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Helper class that manages record-keeping of state animators.
 *
 * <p>Use {@link #addState(int[], android.animation.ValueAnimator)} to add new state animators.
 */
public final class AnimatorStateTracker {
    public final ArrayList<StateEntry> entries = new ArrayList<>();

    public StateEntry current = null;
    public ValueAnimator runningAnimator = null;

    /**
     * One listener is shared by every animator added through addState.
     */
    public final Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // only clear the reference if this is the animator that is currently registered
                    if (runningAnimator == animator) {
                        runningAnimator = null;
                    }
                }
            };

    /**
     * Entries are kept in the order added. The same state specs can be added twice. The array is
     * held by reference.
     */
    public void addState(int[] specs, ValueAnimator animator) {
        StateEntry entry = new StateEntry(specs, animator);
        animator.addListener(animatorListener);
        entries.add(entry);
    }

    /**
     * Pairs a state-id array with the animator to run for it.
     */
    public static class StateEntry {
        public final int[] stateIds;
        public final ValueAnimator animator;

        public StateEntry(int[] states, ValueAnimator animator) {
            this.stateIds = states;
            this.animator = animator;
        }
    }
}

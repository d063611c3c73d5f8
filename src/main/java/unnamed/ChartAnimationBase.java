/*
 * Abstract base for chart animations over an Animator type, with lifecycle hooks for subclasses
 * and per-item arrays sized by the constructor.
 */
package unnamed;

import android.animation.Animator;

abstract public class ChartAnimationBase<T extends Animator> {

    public abstract void prepare();

    public AnimationListener listener;

    public final float[] values;

    public final int [] counts;

    public abstract void setTarget(AnimationTarget target);

    public abstract void reset();

    public abstract void cancel();

    public abstract void pause();

    public abstract void resume();

    public ChartAnimationBase(int size) {
        // Two floats per item, so size 4 gives 8 values and 4 counts.
        this.values = new float[size * 2];
        this.counts = new int[size];
    }

    public float fraction(int i, int start, int count)
    {
        // With i = 3, start = 1 and count = 4 this gives 0.5.
        return (i - start) / (float) count;
    }

}

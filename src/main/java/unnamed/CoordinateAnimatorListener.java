/*
 * Copies two integer values from a running ValueAnimator into the host's coordinate holder on each
 * frame, then passes that holder to the host's listener if one is set.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.Objects;

public class CoordinateAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final CoordinateAnimation host;
    
    public CoordinateAnimatorListener (final CoordinateAnimation host) {
        this.host = host;
    }
    
    @Override
    public void onAnimationUpdate (final ValueAnimator valueAnimator) {
        final CoordinateAnimation host = this.host;
        Objects.requireNonNull (host);
        // Both named properties must exist on the animator; getAnimatedValue returns null for an
        // unknown name, and unboxing it throws.
        final int intValue = (int) valueAnimator.getAnimatedValue ("ANIMATION_COORDINATE");
        final int intValue2 = (int) valueAnimator.getAnimatedValue ("ANIMATION_COORDINATE_REVERSE");
        final CoordinateValue value = host.value;
        value.coordinate = intValue;
        value.coordinateReverse = intValue2;
        final ViewContract.Anchor listener = host.listener;
        if (listener != null) {
            ((ValueUpdateHandler) listener).onValueUpdated (value);
        }
    }
}

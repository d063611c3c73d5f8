/*
 * When the reveal animation ends, sets the widget's reveal radius to Float.MAX_VALUE, an unbounded
 * radius.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealAnimatorListener extends AnimatorListenerAdapter
{
    public final RevealWidget host;
    
    public FabRevealAnimatorListener (final FabTransformationBehavior fabTransformationBehavior, final RevealWidget host) {
        this.host = host;
    }
    
    @Override
    public void onAnimationEnd (final Animator animator) {
        // The info is fetched, edited, then passed back through setRevealInfo.
        final RevealWidget.RevealInfo revealInfo = this.host.getRevealInfo ();
        revealInfo.radius = Float.MAX_VALUE;
        this.host.setRevealInfo (revealInfo);
    }
}

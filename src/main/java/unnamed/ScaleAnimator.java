/*
 * Builds the integer property animation for a scale effect between radius and radius times
 * scaleFactor, running outward or, when reversed, back.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

public class ScaleAnimator extends ScaleAnimatorBase {

	public ScaleAnimator(ViewContract.Anchor anchor) {
		super(anchor);
	}

	@Override
	public PropertyValuesHolder createScaleHolder(boolean reverse) {
		final int start;
		final int end;
		final String propertyName;
		if (!reverse) {
			start = radius;
			// Example: radius 40 and scaleFactor 1.5 give 40 to 60 forward and 60 to 40 reversed;
			// the int cast truncates the product.
			end = (int) (start * scaleFactor);
			propertyName = "ANIMATION_SCALE";
		} else {
			end = radius;
			start = (int) (end * scaleFactor);
			propertyName = "ANIMATION_SCALE_REVERSE";
		}
		PropertyValuesHolder pvh = PropertyValuesHolder.ofInt(propertyName, start, end);
		pvh.setEvaluator(new IntEvaluator());
		return pvh;
	}

}

/*
 * Image target that shows a Drawable resource in its ImageView. setResource casts the resource to
 * Drawable, so passing any other type throws ClassCastException.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A {@link ImageTarget} for {@link Drawable}s.
 */
public class DrawableImageTarget extends ImageTarget {

  public DrawableImageTarget(ImageView view) {
    super(view);
  }

  /**
   * Passes waitForLayout through to the base target.
   */
  @Deprecated
  public DrawableImageTarget(ImageView view, boolean waitForLayout) {
    super(view, waitForLayout);
  }

  @Override
  public void setResource(Object resource) {
    Drawable drawable = (Drawable) resource;
    ((ImageView) view).setImageDrawable(drawable);
  }
}

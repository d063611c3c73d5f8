/*
 * Wraps a Drawable as a resource that estimates its memory size from its intrinsic dimensions and
 * has nothing to free.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableWrapper extends DrawableResource<Drawable> {
   public DrawableWrapper(Drawable drawable) {
      super(drawable);
   }

   @Override
   public int getSize() {
      int width = this.drawable.getIntrinsicWidth();
      // Counts 4 bytes per pixel. For example, 10 by 20 gives 800. A width of -1 with a height of
      // 20 gives -80, which is raised to 1.
      return Math.max(1, this.drawable.getIntrinsicHeight() * width * 4);
   }

   @Override
   public Class<Drawable> getResourceClass() {
      return (Class<Drawable>) this.drawable.getClass();
   }

   @Override
   public void recycle() {
   }
}

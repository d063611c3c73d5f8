/*
 * Drawable that draws nothing, ignores alpha and color filters and reports translucent opacity.
 * Two static helpers compute corner offsets from a radius and a shadow size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
   /**
    * About 0.7071; one minus this value scales the shadow size in both helpers.
    */
   public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

   public static float cornerOffset(float radius, float shadowSize, boolean addPaddingForCorners) {
      float offset;
      if (addPaddingForCorners) {
         // For example, radius 8 and shadow 10 give 0.2929 × 10 + 8 ≈ 10.93; without padding, the
         // result is just 8.
         offset = (float)((1.0 - COS_45_DEGREES) * shadowSize + radius);
      } else {
         offset = radius;
      }

      return offset;
   }

   public static float enlargedCornerOffset(float radius, float shadowSize, boolean addPaddingForCorners) {
      float offset;
      if (addPaddingForCorners) {
         // The radius counts 1.5 times here. Radius 8 and shadow 10 give ≈ 14.93, or 12 without
         // padding.
         offset = (float)((1.0 - COS_45_DEGREES) * shadowSize + radius * 1.5F);
      } else {
         offset = radius * 1.5F;
      }

      return offset;
   }

   @Override
   public void draw(Canvas canvas) {
   }

   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
   }

   @Override
   public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }
}

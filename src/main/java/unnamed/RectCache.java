/*
 * Holds a per-thread pair of Rect objects and a static wrapper around Paint.hasGlyph.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

public final class RectCache {

  public static class PaintGlyphs {
    public static boolean hasGlyph(Paint paint, String glyph) {
      return paint.hasGlyph(glyph);
    }
  }

  public static final ThreadLocal<Pair2<Rect, Rect>> rectCache = new ThreadLocal<>();

}

/*
 * Sorts items by fetching each one's bounds into two reused Rect fields and comparing them edge by
 * edge, stopping at the first edge that differs.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Orders items by their bounds: top, then left, then bottom, then right.
 * Horizontal order is flipped when {@code reversed} is set.
 */
public class RectComparator<T> implements Comparator<T> {

	/**
	 * Scratch rects are reused on every compare instead of allocating; since they are shared, one
	 * comparator must not run compare on two threads at once.
	 */
	public final Rect rect1;
	public final Rect rect2;
	public final boolean reversed;
	public final RectProvider<T> rectProvider;

	public RectComparator(boolean reversed, RectProvider<T> rectProvider) {
		this.rect1 = new Rect();
		this.rect2 = new Rect();
		this.reversed = reversed;
		this.rectProvider = rectProvider;
	}

	@Override
	public int compare(T a, T b) {
		final Rect aBounds = rect1;
		final Rect bBounds = rect2;
		((NodeBoundsAdapter) rectProvider).getBounds(a, aBounds);
		((NodeBoundsAdapter) rectProvider).getBounds(b, bBounds);
		// Example: a at top 10, left 50 and b at top 10, left 20 tie on top, so left decides and
		// gives 1, or -1 when reversed.
		if (aBounds.top < bBounds.top) {
			return -1;
		} else if (aBounds.top > bBounds.top) {
			return 1;
		} else if (aBounds.left < bBounds.left) {
			return reversed ? 1 : -1;
		} else if (aBounds.left > bBounds.left) {
			return reversed ? -1 : 1;
		} else if (aBounds.bottom < bBounds.bottom) {
			return -1;
		} else if (aBounds.bottom > bBounds.bottom) {
			return 1;
		} else if (aBounds.right < bBounds.right) {
			return reversed ? 1 : -1;
		} else if (aBounds.right > bBounds.right) {
			return reversed ? -1 : 1;
		} else {
			// Identical bounds give 0, so a stable sort keeps such items in their existing order.
			return 0;
		}
	}

}

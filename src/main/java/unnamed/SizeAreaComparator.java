/*
 * Orders Sizes by pixel area, ascending by default and descending when the flag is set. Sizes of
 * equal area compare as 0.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator<Size> {
    public boolean descending;

    public SizeAreaComparator() {
        this(false);
    }

    public SizeAreaComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public int compare(Size size, Size size2) {
        // The widths are widened to long before multiplying, so large sizes cannot overflow int.
        // Example: 4000x3000 (12000000) against 1920x1080 (2073600) gives 1, or -1 when
        // descending.
        int signum = Long.signum(((long) size.getWidth() * size.getHeight()) - ((long) size2.getWidth() * size2.getHeight()));
        return this.descending ? signum * (-1) : signum;
    }
}

/*
 * Static pass-throughs to ListView's own methods. The int is a scroll direction for canScrollList
 * and a pixel distance for scrollListBy.
 */
package unnamed;

import android.widget.ListView;

public class ListViewCompat {
    public static boolean canScrollList(ListView listView, int i) {
        return listView.canScrollList(i);
    }

    public static void scrollListBy(ListView listView, int i) {
        listView.scrollListBy(i);
    }
}

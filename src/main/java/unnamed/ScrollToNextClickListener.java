/*
 * On each click, moves the host one item past its first visible position, and stops at the last
 * item.
 */
package unnamed;

import android.view.View;

public class ScrollToNextClickListener implements View.OnClickListener {
    public final RecyclerHost host;
    public final ItemProvider itemProvider;

    public ScrollToNextClickListener(RecyclerHost host, ItemProvider itemProvider) {
        this.host = host;
        this.itemProvider = itemProvider;
    }

    @Override
    public void onClick(View v) {
        int firstVisibleItemPosition = this.host.getLayoutManager().findFirstVisibleItemPosition();
        int nextItemPosition = firstVisibleItemPosition + 1;
        // With 5 items and first visible position 4, the next position 5 is not below 5, so
        // nothing changes.
        if (nextItemPosition < this.host.recyclerView.getAdapter().getItemCount()) {
            this.host.setCurrentItem(this.itemProvider.getItem(nextItemPosition));
        }
    }
}

/*
 * Click handler bound to one adapter row, forwarding each click to the adapter's two click
 * callbacks with the row's current position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telrerix.app.domain.adapter.AbstractAdapter;

/**
 * Row click of an AbstractAdapter: hands the row's view, position and binding to the adapter.
 */
public final class ItemClickListener<T extends ViewBinding> implements View.OnClickListener {
    /**
     * The holder is kept so the position is read at click time, which stays correct after rows are
     * inserted or moved.
     */
    private final AbstractAdapter.Holder holder;
    private final AbstractAdapter<T, ?> adapter;
    private final View itemView;
    private final T binding;

    public ItemClickListener(AbstractAdapter.Holder holder, AbstractAdapter<T, ?> adapter, View itemView, T binding) {
        this.holder = holder;
        this.adapter = adapter;
        this.itemView = itemView;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // NO_POSITION means the row was removed or is waiting for layout, and such a click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.onItemClick(itemView, position);
        adapter.onItemClickWithBinding(binding, itemView, position);
    }
}

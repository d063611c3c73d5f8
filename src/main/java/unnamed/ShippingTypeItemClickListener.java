package unnamed;

import android.view.View;

import com.telrerix.app.data.model.response.delivery.DeliveryService;
import com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType.ShippingTypeAdapter;

/**
 * Row tap of the shipping type list: the tapped courier becomes the one selected item, and the
 * rows are bound again so the check icon follows.
 */
public final class ShippingTypeItemClickListener implements View.OnClickListener {
    private final ShippingTypeAdapter adapter;
    private final int position;

    public ShippingTypeItemClickListener(ShippingTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.items.size(); i++) {
            DeliveryService item = adapter.items.get(i);
            item.setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * Shows a list of DeliveryService entries in a RecyclerView, one ItemShippingTypeBinding row per
 * entry. Each row has the service name, a price string made by idrString from the total
 * delivery, and an icon chosen by the item's selected flag. Row taps go to a ShippingTypeItemClickListener
 * built from this adapter and the row position. Selection changes therefore happen outside this
 * class and appear on screen only when rows are bound again.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import app.signal.id.helper.CommonExtensionKt;
import com.telrerix.app.data.model.response.delivery.DeliveryService;
import com.telrerix.app.databinding.ItemShippingTypeBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ShippingTypeItemClickListener;

public final class ShippingTypeAdapter extends RecyclerView.Adapter<ShippingTypeAdapter.ViewHolder> {

    /**
     * The caller's list is held, not copied, so later changes to it show up the next time rows are
     * bound.
     */
    public final List<DeliveryService> items;
    public ShippingTypeAdapter(List<DeliveryService> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return this.items.size();

    }


    @Override
    public ShippingTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemShippingTypeBinding inflate = ItemShippingTypeBinding.inflate(from , parent , false );
        ItemShippingTypeBinding itemShippingTypeBinding = inflate;
        Intrinsics.checkNotNullExpressionValue(itemShippingTypeBinding, "inflate(LayoutInflater.f….context), parent, false)");

        return new ViewHolder(itemShippingTypeBinding);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        ItemShippingTypeBinding binding = holder.binding;
        DeliveryService deliveryService = items.get(position);

        binding.tvShippingType.setText(deliveryService.getService_name());
        Integer totalDelivery = deliveryService.getTotal_delivery();
        binding.tvShippingPrice.setText(totalDelivery == null ? "" : CommonExtensionKt.idrString(totalDelivery));

        // Selected items get ic_check; every other item gets stepper_active.
        if (deliveryService.isSelected()) {
            binding.btnCheck.setImageResource(R.drawable.ic_check);
        } else {
            binding.btnCheck.setImageResource(R.drawable.stepper_active);
        }

        // A new listener is created on each bind and carries the position as it was at bind time.
        ShippingTypeItemClickListener itemClickListener = new ShippingTypeItemClickListener(this , position);

        binding.getRoot().setOnClickListener(itemClickListener);
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final  ItemShippingTypeBinding binding;

        public ViewHolder(ItemShippingTypeBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}

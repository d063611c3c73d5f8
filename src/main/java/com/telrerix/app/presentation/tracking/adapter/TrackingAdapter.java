/*
 * Shows a list of tracking events in a RecyclerView, one row per event, with the event name and a
 * reformatted date. The last row is marked with the active stepper icon and has no divider. Every
 * earlier row shows a check icon and a divider. The adapter stores the list it is given and reads
 * it on every bind.
 */
package com.telrerix.app.presentation.tracking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import com.telrerix.app.data.model.response.tracking.Tracking;
import com.telrerix.app.databinding.ItemTrackingBinding;
import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.external.utility.DateHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.ViewHolder> {
    /**
     * Row positions index straight into this list. Its size is the item count, and its last index
     * picks out the active row.
     */
    public final List<Tracking> items;

    public TrackingAdapter(List<Tracking> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemTrackingBinding inflate = ItemTrackingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return new ViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position is passed on so that bind can compare it with the list's last index.
        holder.bind(this.items.get(i), i);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemTrackingBinding binding;

        public ViewHolder(ItemTrackingBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(Tracking item, int i) {
            ItemTrackingBinding itemTrackingBinding = this.binding;
            TrackingAdapter trackingAdapter = TrackingAdapter.this;
            View divder = itemTrackingBinding.divder;
            Intrinsics.checkNotNullExpressionValue(divder, "divder");
            // The divider is hidden only on the last row. With a single item, that one row has no
            // divider and shows the active icon.
            ViewExtensionKt.setVisible(divder, i != CollectionsKt.getLastIndex(trackingAdapter.items));
            // Both branches set an image, so a recycled view never keeps the icon from its
            // previous position.
            if (i == CollectionsKt.getLastIndex(trackingAdapter.items)) {
                itemTrackingBinding.imgStepper.setImageResource(R.drawable.stepper_active);
            } else {
                itemTrackingBinding.imgStepper.setImageResource(R.drawable.ic_check);
            }
            itemTrackingBinding.tvStatus.setText(item.getEventName());
            // The event date is parsed with the first pattern and rewritten with the second, which
            // adds the weekday and the full month name.
            itemTrackingBinding.tvDate.setText(new DateHelper().toIndonesianDateFormat(item.getEventDate(), "yyyy-MM-dd HH:mm:ss", "EEEE, dd MMMM yyyy HH:mm:ss"));
        }
    }
}

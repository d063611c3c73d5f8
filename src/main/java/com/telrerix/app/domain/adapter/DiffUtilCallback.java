/*
 * Feeds DiffUtil two lists to compare, reporting their sizes and judging items by null-safe
 * equality through Intrinsics.areEqual. Because areItemsTheSame and areContentsTheSame use the
 * same test, an item whose equals result changes is seen as removed and inserted, never as changed
 * in place.
 */
package com.telrerix.app.domain.adapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class DiffUtilCallback<ITEM> extends DiffUtil.Callback {
    public final List<ITEM> oldItems;
    public final List<ITEM> newItems;


    public int getOldListSize() {
        return this.oldItems.size();
    }

    public int getNewListSize() {
        return this.newItems.size();
    }

    public boolean areItemsTheSame(int oldItemPosition,
                                   int newItemPosition) {
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition),
                this.newItems.get(newItemPosition));
    }

    public boolean areContentsTheSame(int oldItemPosition,
                                      int newItemPosition) {
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition),
                this.newItems.get(newItemPosition));
    }

    public DiffUtilCallback(@NotNull List<? extends ITEM> oldItems, List<? extends ITEM> newItems) {
        super();
        // The raw casts widen the wildcard lists to List<ITEM>; the lists are stored, not copied.
        this.oldItems = (List) oldItems;
        this.newItems = (List) newItems;
    }
}

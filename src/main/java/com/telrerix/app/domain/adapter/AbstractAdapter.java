/*
 * Base RecyclerView adapter that shows a list of items, building each row from a ViewBinding
 * factory: a function of inflater, parent and attach flag. onCreateViewHolder calls that factory
 * and wraps the binding's root in a Holder. It then tags the root with that holder and attaches an
 * ItemClickListener that carries the holder, adapter, view and binding. The list is kept by
 * reference, and the item count follows its size.
 */
package com.telrerix.app.domain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.functions.Function3;
import unnamed.ItemClickListener;
import androidx.viewbinding.ViewBinding;

public abstract class AbstractAdapter<T extends ViewBinding, ITEM> extends RecyclerView.Adapter<AbstractAdapter.Holder> {

    /**
     * Holds the binding from the most recent onCreateViewHolder call, so it is overwritten for
     * every new row.
     */
    public T binding;

    public List<? extends ITEM> itemList;

    public final Function3<LayoutInflater, ViewGroup, Boolean, T> bindingClass;

    public AbstractAdapter(@NotNull List<? extends ITEM> itemList, @NotNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingClass) {
        super();

        this.itemList = itemList;
        // The double cast drops the wildcard bounds so invoke can be called with concrete types.
        // It is unchecked and relies on the factory returning a T.
        this.bindingClass = (Function3<LayoutInflater, ViewGroup, Boolean, T>) (Function3) bindingClass;

        // Diffs the initial list against itself, then refreshes everything.
        DiffUtilCallback diffUtilCallback = new DiffUtilCallback(itemList, itemList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtilCallback);

        BatchingListUpdateCallback b = new BatchingListUpdateCallback(new AdapterListUpdateCallback(this));
        diffResult.dispatchUpdatesTo(b);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return itemList.size();
    }

    public void onBindViewHolder(Holder holder, int position) {
        ITEM item = itemList.get(position);
        final View itemView = holder.itemView;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @NotNull
    @Override
    public AbstractAdapter.Holder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // false is passed so the factory does not attach the row; RecyclerView adds it itself.
        T viewBinding = bindingClass.invoke(inflater, parent, false);
        binding = viewBinding;
        View view = viewBinding.getRoot();

        Holder viewHolder = new Holder(view);

        final View itemView = viewHolder.itemView;
        itemView.setTag(viewHolder);

        itemView.setOnClickListener(new ItemClickListener(viewHolder, this, itemView, viewBinding));
        return viewHolder;
    }

    public void onViewRecycled(@NotNull AbstractAdapter.Holder holder) {
        final View itemView = holder.itemView;
    }

    /**
     * Both click hooks do nothing here; subclasses can override them.
     */
    public void onItemClick(@NotNull View itemView, int position) {
    }

    public void onItemClickWithBinding(T binding, @NotNull View itemView, int position) {
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }
}

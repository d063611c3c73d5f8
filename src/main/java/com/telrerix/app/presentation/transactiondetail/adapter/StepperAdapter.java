/*
 * Draws a row of steps from a list of string resource ids, each with a title, a stepper icon and
 * connector lines on its left and right. The first step hides its left line and the last hides its
 * right line. The check value sets how far progress has reached: earlier steps show a check icon
 * with blue lines, the step at check shows a check icon with a blue left line and a disabled right
 * line, and later steps are disabled. setCheck stores a new value and rebinds every row, since
 * each row's look depends on it.
 */
package com.telrerix.app.presentation.transactiondetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import com.telrerix.app.databinding.ItemStepperBinding;
import com.telrerix.app.external.extension.ViewExtensionKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringHelper;

public final class StepperAdapter extends RecyclerView.Adapter<StepperAdapter.ViewHolder> {
    /**
     * Starts at 0, the int default. A value of -1 makes every step render disabled.
     */
    public int check;
    /**
     * Each entry is a string resource id used as a step title. The list's size and last index
     * decide the line layout and the progress branches.
     */
    public final List<Integer> steps;

    public StepperAdapter(List<Integer> steps) {
        Intrinsics.checkNotNullParameter(steps, "steps");
        this.steps = steps;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.steps.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemStepperBinding inflate = ItemStepperBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f….context), parent, false)");
        return new ViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.steps.get(i).intValue(), i);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemStepperBinding binding;

        public ViewHolder(ItemStepperBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(int titleRes, int position) {
            ItemStepperBinding itemStepperBinding = this.binding;
            StepperAdapter stepperAdapter = StepperAdapter.this;
            itemStepperBinding.tvTitle.setText(titleRes);
            // The checks run in order, so with a single step, position 0 takes the first branch:
            // its left line is hidden and its right line is shown.
            if (position == 0) {
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                Intrinsics.checkNotNullExpressionValue(imgLineLeft, "imgLineLeft");
                ViewExtensionKt.setVisible(imgLineLeft, false);
                View imgLineRight = itemStepperBinding.imgLineRight;
                Intrinsics.checkNotNullExpressionValue(imgLineRight, "imgLineRight");
                ViewExtensionKt.setVisible(imgLineRight, true);
            } else if (position == CollectionsKt.getLastIndex(stepperAdapter.steps)) {
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                Intrinsics.checkNotNullExpressionValue(imgLineLeft, "imgLineLeft");
                ViewExtensionKt.setVisible(imgLineLeft, true);
                View imgLineRight = itemStepperBinding.imgLineRight;
                Intrinsics.checkNotNullExpressionValue(imgLineRight, "imgLineRight");
                ViewExtensionKt.setVisible(imgLineRight, false);
            } else {
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                Intrinsics.checkNotNullExpressionValue(imgLineLeft, "imgLineLeft");
                ViewExtensionKt.setVisible(imgLineLeft, true);
                View imgLineRight = itemStepperBinding.imgLineRight;
                Intrinsics.checkNotNullExpressionValue(imgLineRight, "imgLineRight");
                ViewExtensionKt.setVisible(imgLineRight, true);
            }
            // Branch order matters. Example with four steps and check 2: positions 0 and 1 get a
            // check icon with both lines blue, position 2 gets a check icon with the left line
            // blue and the right line disabled, and position 3 is fully disabled. With check -1,
            // position 0 takes the first branch and every other position falls through to the
            // disabled else.
            int check = stepperAdapter.check;
            if (check == -1 && position == 0) {
                if (position == 0) {
                    itemStepperBinding.imgStepper.setImageResource(R.drawable.stepper_disable);
                    View imgLineRight = itemStepperBinding.imgLineRight;
                    StringHelper.setBackgroundColorRes(this.binding, R.color.disable, imgLineRight);
                    View imgLineLeft = itemStepperBinding.imgLineLeft;
                    StringHelper.setBackgroundColorRes(this.binding, R.color.disable, imgLineLeft);
                }
            } else if (check == 0 && position == 0) {
                if (position == 0) {
                    itemStepperBinding.imgStepper.setImageResource(R.drawable.ic_check);
                }
            } else if (position < check) {
                itemStepperBinding.imgStepper.setImageResource(R.drawable.ic_check);
                View imgLineRight = itemStepperBinding.imgLineRight;
                StringHelper.setBackgroundColorRes(this.binding, R.color.blue_text, imgLineRight);
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                StringHelper.setBackgroundColorRes(this.binding, R.color.blue_text, imgLineLeft);
            } else if (check == position) {
                itemStepperBinding.imgStepper.setImageResource(R.drawable.ic_check);
                View imgLineRight = itemStepperBinding.imgLineRight;
                StringHelper.setBackgroundColorRes(this.binding, R.color.disable, imgLineRight);
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                StringHelper.setBackgroundColorRes(this.binding, R.color.blue_text, imgLineLeft);
            } else if (check == stepperAdapter.steps.size()) {
                itemStepperBinding.imgStepper.setImageResource(R.drawable.ic_check);
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                StringHelper.setBackgroundColorRes(this.binding, R.color.blue_text, imgLineLeft);
            } else {
                itemStepperBinding.imgStepper.setImageResource(R.drawable.stepper_disable);
                View imgLineRight = itemStepperBinding.imgLineRight;
                StringHelper.setBackgroundColorRes(this.binding, R.color.disable, imgLineRight);
                View imgLineLeft = itemStepperBinding.imgLineLeft;
                StringHelper.setBackgroundColorRes(this.binding, R.color.disable, imgLineLeft);
            }
        }
    }

    /**
     * No range check is made. notifyDataSetChanged rebinds every row, because each row's icon and
     * line colours depend on the new value.
     */
    public final void setCheck(int i) {
        this.check = i;
        notifyDataSetChanged();
    }
}

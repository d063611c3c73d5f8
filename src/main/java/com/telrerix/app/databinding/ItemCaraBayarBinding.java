/*
 * Binds the item_cara_bayar layout: a ConstraintLayout root with two plain View dividers, two
 * ImageViews, two TextViews and a CardView. inflate builds the tree and defers to bind. bind
 * resolves all seven children in a fixed order and builds the binding only when each one is found;
 * a missing child ends in a NullPointerException naming it.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCaraBayarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and dividerTop are typed as plain View, so only View methods such as setVisibility can
   * be reached through them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView imageBank;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvContent;

  /**
   * viewBank is a CardView child, a different object from the ConstraintLayout root returned by
   * getRoot.
   */
  @NonNull
  public final CardView viewBank;

  private ItemCaraBayarBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View dividerTop, @NonNull ImageView icArrow, @NonNull ImageView imageBank,
      @NonNull TextView tvBankName, @NonNull TextView tvContent, @NonNull CardView viewBank) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.icArrow = icArrow;
    this.imageBank = imageBank;
    this.tvBankName = tvBankName;
    this.tvContent = tvContent;
    this.viewBank = viewBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaraBayarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaraBayarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added to parent
    // after inflation and before bind runs, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.item_cara_bayar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaraBayarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both divider and tvContent are absent, only divider is
      // reported, because the first break leaves the block.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.icArrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.imageBank;
      ImageView imageBank = rootView.findViewById(id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.viewBank;
      CardView viewBank = rootView.findViewById(id);
      if (viewBank == null) {
        break missingId;
      }

      return new ItemCaraBayarBinding((ConstraintLayout) rootView, divider, dividerTop, icArrow,
          imageBank, tvBankName, tvContent, viewBank);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

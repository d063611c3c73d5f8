/*
 * Binds the item_bank layout, a LinearLayout root holding an ImageView and a TextView, to typed
 * fields. Both inflate overloads build the tree and hand it to bind. bind looks up each child and
 * only then calls the private constructor, so an instance always holds every view.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final TextView tvBankName;

  private ItemBankBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBank,
      @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.imgBank = imgBank;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // The explicit addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first missing view for the
      // message below.
      id = R.id.imgBank;
      ImageView imgBank = rootView.findViewById(id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      return new ItemBankBinding((LinearLayout) rootView, imgBank, tvBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

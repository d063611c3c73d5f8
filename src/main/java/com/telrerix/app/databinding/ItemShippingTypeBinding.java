/*
 * Connects the item_shipping_type layout, whose root is a ConstraintLayout, to typed references
 * for a check image, a courier image, and price and type text views. inflate builds the layout and
 * then calls bind. Callers can also call bind directly on an existing view. bind resolves the four
 * children by id in order and throws, naming the id, at the first one that is missing.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemShippingTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, not as a button, so the view with this id must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView btnCheck;

  @NonNull
  public final ImageView imgCourier;

  @NonNull
  public final TextView tvShippingPrice;

  @NonNull
  public final TextView tvShippingType;

  private ItemShippingTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCheck,
      @NonNull ImageView imgCourier, @NonNull TextView tvShippingPrice,
      @NonNull TextView tvShippingType) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.imgCourier = imgCourier;
    this.tvShippingPrice = tvShippingPrice;
    this.tvShippingType = tvShippingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root rather than the parent. The parent only
    // provides layout params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_shipping_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShippingTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first absent view. Lookups run in
    // this order: btnCheck, imgCourier, tvShippingPrice, tvShippingType. For example, a layout
    // missing both text views reports tvShippingPrice, because the search stops there.
    missingId: {
      id = R.id.btnCheck;
      ImageView btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.imgCourier;
      ImageView imgCourier = rootView.findViewById(id);
      if (imgCourier == null) {
        break missingId;
      }

      id = R.id.tvShippingPrice;
      TextView tvShippingPrice = rootView.findViewById(id);
      if (tvShippingPrice == null) {
        break missingId;
      }

      id = R.id.tvShippingType;
      TextView tvShippingType = rootView.findViewById(id);
      if (tvShippingType == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemShippingTypeBinding((ConstraintLayout) rootView, btnCheck, imgCourier,
          tvShippingPrice, tvShippingType);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

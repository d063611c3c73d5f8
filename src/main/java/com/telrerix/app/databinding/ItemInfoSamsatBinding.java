/*
 * Binds the item_info_samsat layout: a ConstraintLayout root holding one ImageView and five
 * TextViews. The inflate overloads build the tree and defer to bind. bind looks up the six
 * children in a fixed order and constructs the binding only once all are present. Callers that
 * already have the inflated view can call bind directly.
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

public final class ItemInfoSamsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once in the constructor, so replacing a child in the tree later
   * is not reflected here.
   */
  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final TextView tvMapsTitle;

  @NonNull
  public final TextView tvSamsatAddress;

  @NonNull
  public final TextView tvSamsatDistance;

  @NonNull
  public final TextView tvSamsatDistanceTitle;

  @NonNull
  public final TextView tvSamsatName;

  /**
   * Argument order matters: five consecutive TextView parameters mean a reordering in bind would
   * compile and silently swap views.
   */
  private ItemInfoSamsatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMap,
      @NonNull TextView tvMapsTitle, @NonNull TextView tvSamsatAddress,
      @NonNull TextView tvSamsatDistance, @NonNull TextView tvSamsatDistanceTitle,
      @NonNull TextView tvSamsatName) {
    this.rootView = rootView;
    this.imageMap = imageMap;
    this.tvMapsTitle = tvMapsTitle;
    this.tvSamsatAddress = tvSamsatAddress;
    this.tvSamsatDistance = tvSamsatDistance;
    this.tvSamsatDistanceTitle = tvSamsatDistanceTitle;
    this.tvSamsatName = tvSamsatName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoSamsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoSamsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView leaves the root attached as the
    // last child of parent, just before bind is called.
    View root = inflater.inflate(R.layout.item_info_samsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoSamsatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout lacking both imageMap and tvSamsatName reports
      // imageMap.
      id = R.id.imageMap;
      ImageView imageMap = rootView.findViewById(id);
      if (imageMap == null) {
        break missingId;
      }

      id = R.id.tvMapsTitle;
      TextView tvMapsTitle = rootView.findViewById(id);
      if (tvMapsTitle == null) {
        break missingId;
      }

      id = R.id.tvSamsatAddress;
      TextView tvSamsatAddress = rootView.findViewById(id);
      if (tvSamsatAddress == null) {
        break missingId;
      }

      id = R.id.tvSamsatDistance;
      TextView tvSamsatDistance = rootView.findViewById(id);
      if (tvSamsatDistance == null) {
        break missingId;
      }

      id = R.id.tvSamsatDistanceTitle;
      TextView tvSamsatDistanceTitle = rootView.findViewById(id);
      if (tvSamsatDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvSamsatName;
      TextView tvSamsatName = rootView.findViewById(id);
      if (tvSamsatName == null) {
        break missingId;
      }

      // The root cast assumes item_info_samsat has a ConstraintLayout at its top. A different root
      // type throws ClassCastException here after all lookups succeed.
      return new ItemInfoSamsatBinding((ConstraintLayout) rootView, imageMap, tvMapsTitle,
          tvSamsatAddress, tvSamsatDistance, tvSamsatDistanceTitle, tvSamsatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the shipping type picker dialog: a close button, a select control, a
 * divider, an info icon and a RecyclerView for the options. inflate creates the view tree and
 * hands it to bind. bind finds each view under the root and builds the binding only when all five
 * exist.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class DialogShippingTypeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as TextView, not a button, so any TextView or subclass carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView btnSelect;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget carries this id.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ImageView icInfo;

  /**
   * Only the view itself is bound; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvShippingType;

  private DialogShippingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnSelect, @NonNull View div,
      @NonNull ImageView icInfo, @NonNull RecyclerView rvShippingType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSelect = btnSelect;
    this.div = div;
    this.icInfo = icInfo;
    this.rvShippingType = rvShippingType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShippingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShippingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation; attachToParent triggers addView instead, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_shipping_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShippingTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups go btnClose, btnSelect, div, icInfo, rvShippingType; the first null breaks out with
    // id on that entry, so later views are never searched.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TextView btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.icInfo;
      ImageView icInfo = rootView.findViewById(id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.rvShippingType;
      RecyclerView rvShippingType = rootView.findViewById(id);
      if (rvShippingType == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException for any other root type.
      return new DialogShippingTypeBinding((ConstraintLayout) rootView, btnClose, btnSelect, div,
          icInfo, rvShippingType);
    }
    // getResourceName maps the id back to its name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

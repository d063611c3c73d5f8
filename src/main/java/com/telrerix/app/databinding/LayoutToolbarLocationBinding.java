/*
 * Wraps the layout_toolbar_location layout: a ConstraintLayout root with a location icon and a
 * location text. inflate creates the layout and passes its root to bind. bind checks that both
 * children exist before building the binding, and a missing one stops binding with an exception
 * naming its ID.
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

public final class LayoutToolbarLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final TextView tvLocation;

  private LayoutToolbarLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageLocation, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.imageLocation = imageLocation;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_toolbar_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in order and id is set before each one, so if imageLocation is found but
      // tvLocation is missing, id names tvLocation when the block is left.
      id = R.id.imageLocation;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // The root is cast directly, so a view that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutToolbarLocationBinding((ConstraintLayout) rootView, imageLocation,
          tvLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the children of the item_tracking layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind is the only
 * caller of the private constructor, so every instance holds four non-null child references
 * besides the root.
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

public final class ItemTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divder;

  @NonNull
  public final ImageView imgStepper;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  private ItemTrackingBinding(@NonNull ConstraintLayout rootView, @NonNull View divder,
      @NonNull ImageView imgStepper, @NonNull TextView tvDate, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.divder = divder;
    this.imgStepper = imgStepper;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and the addView
    // below does the attaching when asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    // The first null lookup breaks out past the return, so when several views are missing only the
    // earliest in field order is named.
    missingId: {
      id = R.id.divder;
      View divder = rootView.findViewById(id);
      if (divder == null) {
        break missingId;
      }

      id = R.id.imgStepper;
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment, not the missing-view exception.
      ImageView imgStepper = rootView.findViewById(id);
      if (imgStepper == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemTrackingBinding((ConstraintLayout) rootView, divder, imgStepper, tvDate,
          tvStatus);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

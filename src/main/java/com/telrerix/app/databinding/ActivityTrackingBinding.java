/*
 * Wraps the activity_tracking layout. bind collects a title TextView, the loading and toolbar
 * includes as nested bindings and the rvTracking RecyclerView, then the private constructor stores
 * them in final fields. Callers either inflate a fresh tree, optionally adding it to a parent, or
 * pass an existing root to bind. Either way, a missing child throws before any instance exists.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Only located here; no adapter or layout manager is set, so the list shows nothing until the
   * caller configures it.
   */
  @NonNull
  public final RecyclerView rvTracking;

  private ActivityTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelTitle, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RecyclerView rvTracking) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.rvTracking = rvTracking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching in a separate step keeps the returned view
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // The four lookups run in the order labelTitle, layoutLoading, layoutToolbar, rvTracking, and
    // the first one that returns null breaks out here. A missing rvTracking, for example, is
    // reported only after both includes have already been wrapped.
    missingId: {
      id = R.id.labelTitle;
      TextView labelTitle = (TextView) rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rvTracking;
      RecyclerView rvTracking = (RecyclerView) rootView.findViewById(id);
      if (rvTracking == null) {
        break missingId;
      }

      // The root cast succeeds only if rootView is a ConstraintLayout, so bind relies on the
      // caller passing the layout's own root.
      return new ActivityTrackingBinding((ConstraintLayout) rootView, labelTitle,
          binding_layoutLoading, binding_layoutToolbar, rvTracking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

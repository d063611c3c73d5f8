/*
 * Holds typed references to the views of the layout_loading resource so callers avoid repeated id
 * lookups. A caller either inflates the layout with one of the inflate overloads, which end in
 * bind, or hands an already inflated root straight to bind. bind looks up each required child by
 * id and builds an immutable holder. If a child is absent it throws instead, naming the first id
 * it could not find. The root view is stored twice, as rootView and as layoutProgressbar.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgLoading;

  @NonNull
  public final ConstraintLayout layoutProgressbar;

  @NonNull
  public final ProgressBar loadingView;

  private LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgLoading, @NonNull ConstraintLayout layoutProgressbar,
      @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.layoutProgressbar = layoutProgressbar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the parent only supplies layout params. Attaching
    // happens afterwards with addView, so bind gets the inflated root rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the shared error path, with id still
    // holding the id being looked up. The block is left normally only by returning.
    missingId: {
      id = R.id.bgLoading;
      LinearLayout bgLoading = (LinearLayout) rootView.findViewById(id);
      if (bgLoading == null) {
        break missingId;
      }

      // No lookup is done here; the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutProgressbar = (ConstraintLayout) rootView;

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((ConstraintLayout) rootView, bgLoading, layoutProgressbar,
          loadingView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

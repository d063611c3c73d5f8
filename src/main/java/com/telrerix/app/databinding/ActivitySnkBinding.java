/*
 * Wraps the activity_snk layout. bind pulls out a title TextView, the layoutToolbar include as its
 * own binding, a ProgressBar and the wvSnk WebView, and the private constructor stores them in
 * final fields. Both inflate overloads funnel into bind, which can also be used on a root inflated
 * elsewhere. Any missing child ends in a NullPointerException naming that ID.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySnkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The WebView is only located here and no settings are applied to it, so configuring it is left
   * to whoever holds the binding.
   */
  @NonNull
  public final WebView wvSnk;

  private ActivitySnkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelTitle,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull WebView wvSnk) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.wvSnk = wvSnk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root, which bind needs.
    // attachToParent then adds that root to parent explicitly.
    View root = inflater.inflate(R.layout.activity_snk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookup order decides the error: labelTitle is checked first, so a layout lacking both
    // labelTitle and wvSnk is reported as missing labelTitle.
    missingId: {
      id = R.id.labelTitle;
      TextView labelTitle = (TextView) rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wvSnk;
      WebView wvSnk = (WebView) rootView.findViewById(id);
      if (wvSnk == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all fields of the new instance are
      // set.
      return new ActivitySnkBinding((ConstraintLayout) rootView, labelTitle, binding_layoutToolbar,
          progressBar, wvSnk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

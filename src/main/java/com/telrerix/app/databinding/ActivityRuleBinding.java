/*
 * Binds the rules screen layout, made of an included toolbar, a ProgressBar and a WebView. Both
 * inflate overloads create the layout and pass it to bind, which finds the three views by id and
 * binds the toolbar include separately. It returns the holder, or throws a NullPointerException
 * naming the first view that was not found.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The WebView is only referenced here; page loading and settings are left to the caller.
   */
  @NonNull
  public final WebView wvPeraturan;

  private ActivityRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull WebView wvPeraturan) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.wvPeraturan = wvPeraturan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false, so the parent only supplies layout params; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include must exist before LayoutToolbarBinding.bind looks up the toolbar's own
      // children.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wvPeraturan;
      WebView wvPeraturan = rootView.findViewById(id);
      if (wvPeraturan == null) {
        break missingId;
      }

      // The layout's top element must be a ConstraintLayout for this cast to succeed.
      return new ActivityRuleBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          progressBar, wvPeraturan);
    }
    // Names the missing view by its resource entry so the failure points straight at the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

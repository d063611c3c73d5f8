/*
 * Binds the policy screen layout, made of an included toolbar, a ProgressBar and a WebView.
 * inflate creates the layout and hands its root to bind, which looks up the three views by id and
 * wraps the toolbar include in LayoutToolbarBinding. If a view is missing, bind throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Plain WebView reference; this class applies no settings and loads no content, so both are left
   * to the caller.
   */
  @NonNull
  public final WebView wvPolicy;

  private ActivityPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull WebView wvPolicy) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.wvPolicy = wvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; whether the root joins it depends on attachToParent in
    // the next step.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built only after the include itself was found; the nested bind does its own checks on the
      // toolbar's children.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wvPolicy;
      WebView wvPolicy = rootView.findViewById(id);
      if (wvPolicy == null) {
        break missingId;
      }

      // Requires a ConstraintLayout as the layout's top element, or the cast throws.
      return new ActivityPolicyBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          progressBar, wvPolicy);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

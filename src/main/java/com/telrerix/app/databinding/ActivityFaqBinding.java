/*
 * Binds the activity_faq layout to typed fields for a nested toolbar binding, a ProgressBar and
 * the wvFaq WebView. Either inflate overload builds the tree and passes it to bind. bind checks
 * the toolbar, progress bar and web view in that order and stops at the first absent one. The
 * resulting fields are final, so the same view instances are used for the binding's whole life.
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

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView wvFaq;

  private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ProgressBar progressBar,
      @NonNull WebView wvFaq) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.progressBar = progressBar;
    this.wvFaq = wvFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, parent affects only the root's layout params; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Binding the toolbar include immediately lets its own lookups fail before the progress bar
      // and web view are examined.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wvFaq;
      WebView wvFaq = rootView.findViewById(id);
      if (wvFaq == null) {
        break missingId;
      }

      // All three children were found non-null above; the root must also be a ConstraintLayout for
      // this cast to pass.
      return new ActivityFaqBinding((ConstraintLayout) rootView, binding_layoutToolbar, progressBar,
          wvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only progressBar is absent, id was last set to its id, so the message names progressBar
    // rather than wvFaq.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_epengesahan layout to a nested toolbar binding and a ViewPager2 held in final
 * fields. Callers inflate through either overload or call bind on a tree they already have. bind
 * checks the toolbar before the pager and reports the first missing one by its resource name.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEpengesahanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityEpengesahanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpengesahanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpengesahanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only shapes its layout params, and
    // addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_epengesahan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpengesahanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built from the include's root before the pager lookup, so its own
      // checks run first.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityEpengesahanBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          viewpager);
    }
    // Reached only after a break, when id still names the view that could not be found; the error
    // carries that name, for example the pager's when only the toolbar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

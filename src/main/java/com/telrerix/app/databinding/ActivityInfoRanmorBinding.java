/*
 * Binds the activity_info_ranmor layout to typed fields for nested loading and toolbar bindings
 * plus a ViewPager2. inflate builds the tree and delegates to bind, which walks the three children
 * in a fixed order. bind stops at the first absent child and raises an error with its resource
 * name. A successful bind yields an object whose fields all point to views inside the tree
 * returned by getRoot().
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

public final class ActivityInfoRanmorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityInfoRanmorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoRanmorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoRanmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call; passing parent only gives the root fitting layout
    // params, and addView below attaches it on request.
    View root = inflater.inflate(R.layout.activity_info_ranmor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoRanmorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading include's root becomes its own binding here, so a missing child inside it
      // fails before the toolbar is checked.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is resolved the same way, after the loading include and before the
      // pager.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityInfoRanmorBinding((ConstraintLayout) rootView, binding_layoutLoading,
          binding_layoutToolbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break; since id is reassigned before each lookup, it names the first child
    // in lookup order that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

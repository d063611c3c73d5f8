/*
 * Binds the activity_etbpkp layout to typed references for its nested toolbar binding and its
 * ViewPager2. inflate creates the tree, then bind resolves each child in toolbar-then-pager order.
 * bind builds the binding only when both are present and otherwise throws with the missing view's
 * resource name.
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

public final class ActivityEtbpkpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityEtbpkpBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityEtbpkpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEtbpkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when parent is given; parent still supplies matching layout
    // params, and attachment is left to addView below.
    View root = inflater.inflate(R.layout.activity_etbpkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEtbpkpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include is wrapped in its own binding immediately, so a fault inside it is raised
      // before viewpager is searched.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityEtbpkpBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reachable via break, so id holds the last view looked up, which is the first absent one
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

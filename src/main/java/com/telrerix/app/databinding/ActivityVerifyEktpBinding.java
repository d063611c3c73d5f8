/*
 * Binds the activity_verify_ektp layout, which needs only an included toolbar and a ViewPager2.
 * Both inflate paths end in bind, which fails on the first missing ID and otherwise stores the
 * toolbar's own binding together with the pager.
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

public final class ActivityVerifyEktpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityVerifyEktpBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVerifyEktpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and is added to parent by hand, so passing true with a
   * null parent is not supported.
   */
  @NonNull
  public static ActivityVerifyEktpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verify_ektp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the toolbar include before the pager, so if both are missing, the toolbar's ID is the
   * one reported.
   */
  @NonNull
  public static ActivityVerifyEktpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The stored field is the toolbar's binding object, not the raw include view.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; any other root type raises ClassCastException.
      return new ActivityVerifyEktpBinding((ConstraintLayout) rootView, binding_layoutToolbar,
          viewpager);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the layout_bottombar tree: five LinearLayout items and three ImageView
 * icons under a ConstraintLayout root. Both inflate overloads build the tree and defer to bind,
 * which resolves each child by ID and alone calls the private constructor, so no field is ever
 * null. bottomNavigation is the root itself rather than a looked-up child, so it and getRoot()
 * return the same object.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBottombarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNavigation;

  @NonNull
  public final LinearLayout btnHelpMenu;

  @NonNull
  public final LinearLayout btnHomeMenu;

  @NonNull
  public final LinearLayout btnProfile;

  @NonNull
  public final LinearLayout btnRegisterSTNKMenu;

  @NonNull
  public final LinearLayout btnTransactionMenu;

  @NonNull
  public final ImageView imageHelp;

  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imageTrx;

  /**
   * The argument order must match the single call in bind. The five LinearLayout parameters and
   * the three ImageView parameters share types, so a swap compiles and binds the wrong view.
   */
  private LayoutBottombarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomNavigation, @NonNull LinearLayout btnHelpMenu,
      @NonNull LinearLayout btnHomeMenu, @NonNull LinearLayout btnProfile,
      @NonNull LinearLayout btnRegisterSTNKMenu, @NonNull LinearLayout btnTransactionMenu,
      @NonNull ImageView imageHelp, @NonNull ImageView imageHome, @NonNull ImageView imageTrx) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnHelpMenu = btnHelpMenu;
    this.btnHomeMenu = btnHomeMenu;
    this.btnProfile = btnProfile;
    this.btnRegisterSTNKMenu = btnRegisterSTNKMenu;
    this.btnTransactionMenu = btnTransactionMenu;
    this.imageHelp = imageHelp;
    this.imageHome = imageHome;
    this.imageTrx = imageTrx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs. The parent only
    // lends layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottombarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    // The first null lookup breaks out past the return, so only the earliest missing ID in field
    // order is reported. With btnHomeMenu and imageTrx both absent, the message names btnHomeMenu.
    missingId: {
      // This cast runs before the lookups, so a root of another type throws ClassCastException
      // ahead of any missing-ID check.
      ConstraintLayout bottomNavigation = (ConstraintLayout) rootView;

      id = R.id.btnHelpMenu;
      // Because findViewById is generic, a view of another class under this ID throws
      // ClassCastException on assignment; the same holds for the lookups below.
      LinearLayout btnHelpMenu = rootView.findViewById(id);
      if (btnHelpMenu == null) {
        break missingId;
      }

      id = R.id.btnHomeMenu;
      LinearLayout btnHomeMenu = rootView.findViewById(id);
      if (btnHomeMenu == null) {
        break missingId;
      }

      id = R.id.btnProfile;
      LinearLayout btnProfile = rootView.findViewById(id);
      if (btnProfile == null) {
        break missingId;
      }

      id = R.id.btnRegisterSTNKMenu;
      LinearLayout btnRegisterSTNKMenu = rootView.findViewById(id);
      if (btnRegisterSTNKMenu == null) {
        break missingId;
      }

      id = R.id.btnTransactionMenu;
      LinearLayout btnTransactionMenu = rootView.findViewById(id);
      if (btnTransactionMenu == null) {
        break missingId;
      }

      id = R.id.imageHelp;
      ImageView imageHelp = rootView.findViewById(id);
      if (imageHelp == null) {
        break missingId;
      }

      id = R.id.imageHome;
      ImageView imageHome = rootView.findViewById(id);
      if (imageHome == null) {
        break missingId;
      }

      id = R.id.imageTrx;
      ImageView imageTrx = rootView.findViewById(id);
      if (imageTrx == null) {
        break missingId;
      }

      return new LayoutBottombarBinding((ConstraintLayout) rootView, bottomNavigation,
          btnHelpMenu, btnHomeMenu, btnProfile, btnRegisterSTNKMenu, btnTransactionMenu, imageHelp,
          imageHome, imageTrx);
    }
    // getResourceName turns the ID from the failed lookup into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

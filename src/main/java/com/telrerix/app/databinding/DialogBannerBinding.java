/*
 * Binds the dialog_banner layout's two ImageViews, icClose and imageBanner, under a
 * ConstraintLayout root; the inflate overloads hand the inflated view to bind, which throws if
 * either ID is not found.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView imageBanner;

  private DialogBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose,
      @NonNull ImageView imageBanner) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.imageBanner = imageBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added in the next step only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever ID is being checked, so the error below names the missing view; icClose
    // is checked before imageBanner.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = (ImageView) rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      ImageView imageBanner = (ImageView) rootView.findViewById(id);
      if (imageBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new DialogBannerBinding((ConstraintLayout) rootView, icClose, imageBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

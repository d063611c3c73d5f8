/*
 * Gives typed access to the three ImageView children and the LinearLayout root of the
 * layout_logo_samsat_nasional resource. The inflate overloads create the views and pass the new
 * root to bind, and bind can also be called alone on a root that already exists. bind checks the
 * three images in a fixed order and stops at the first one missing, reporting its resource name in
 * a NullPointerException. The root is exposed twice, through getRoot and through the public
 * layoutLogoSamsatNasional field.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutLogoSamsatNasionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageJasamarga;

  @NonNull
  public final ImageView imageKemendagri;

  @NonNull
  public final ImageView imagePolri;

  /**
   * Refers to the same view object as rootView, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout layoutLogoSamsatNasional;

  private LayoutLogoSamsatNasionalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageJasamarga, @NonNull ImageView imageKemendagri,
      @NonNull ImageView imagePolri, @NonNull LinearLayout layoutLogoSamsatNasional) {
    this.rootView = rootView;
    this.imageJasamarga = imageJasamarga;
    this.imageKemendagri = imageKemendagri;
    this.imagePolri = imagePolri;
    this.layoutLogoSamsatNasional = layoutLogoSamsatNasional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoSamsatNasionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoSamsatNasionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView call below, so
    // the root handed to bind is always the inflated view itself.
    View root = inflater.inflate(R.layout.layout_logo_samsat_nasional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoSamsatNasionalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup fails the error path below reports
    // exactly that id. For example, if imageKemendagri is absent, id holds R.id.imageKemendagri
    // when the block is left.
    missingId: {
      id = R.id.imageJasamarga;
      ImageView imageJasamarga = (ImageView) rootView.findViewById(id);
      if (imageJasamarga == null) {
        break missingId;
      }

      id = R.id.imageKemendagri;
      ImageView imageKemendagri = (ImageView) rootView.findViewById(id);
      if (imageKemendagri == null) {
        break missingId;
      }

      id = R.id.imagePolri;
      ImageView imagePolri = (ImageView) rootView.findViewById(id);
      if (imagePolri == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; the cast fails with
      // ClassCastException if it is not a LinearLayout.
      LinearLayout layoutLogoSamsatNasional = (LinearLayout) rootView;

      return new LayoutLogoSamsatNasionalBinding((LinearLayout) rootView, imageJasamarga,
          imageKemendagri, imagePolri, layoutLogoSamsatNasional);
    }
    // This is reached only through a break, never by falling through, because the block ends in a
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated fragment_liveness_preview layout and holds typed references to its root
 * ConstraintLayout, two MaterialButtons, an ImageView, two TextViews and a nested
 * LayoutLoadingBinding. Both inflate overloads build the view tree and hand it to bind, which
 * looks up each required child by ID and throws a NullPointerException naming the first one
 * absent. The constructor is private, so every instance comes from bind with all fields filled.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentLivenessPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnRetry;

  /**
   * Held as a nested binding for the included loading layout rather than as a plain View, so that
   * layout's children are reached through it.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentLivenessPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnRetry,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull ImageView photoView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRetry = btnRetry;
    this.layoutLoading = layoutLoading;
    this.photoView = photoView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivenessPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivenessPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // forced off here and done by the explicit addView below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_liveness_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivenessPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id on the first view not found; e.g. if
    // btnRetry is absent, btnContinue succeeds, id equals R.id.btnRetry at the break, and the
    // later IDs are never searched.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Built only after the included root is found; an error raised inside that binding's own
      // bind comes out of this method.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.photoView;
      ImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree with a different root type throws
      // ClassCastException even when every ID is present.
      return new FragmentLivenessPreviewBinding((ConstraintLayout) rootView, btnContinue, btnRetry,
          binding_layoutLoading, photoView, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

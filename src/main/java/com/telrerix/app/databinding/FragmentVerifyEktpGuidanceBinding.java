/*
 * Binds the verify-ektp guidance layout: a continue button, three images, a RecyclerView of steps
 * and a footnote text. It has no included layout, so bind is a plain chain of six lookups that
 * ends either in the constructor or in an exception naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentVerifyEktpGuidanceBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imageEktp;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TextView tvFootNote;

  /**
   * Private; only bind calls it, after all six views were found.
   */
  private FragmentVerifyEktpGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imageEktp,
      @NonNull ImageView imgCheck, @NonNull ImageView imgCross, @NonNull RecyclerView rvSteps,
      @NonNull TextView tvFootNote) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageEktp = imageEktp;
    this.imgCheck = imgCheck;
    this.imgCross = imgCross;
    this.rvSteps = rvSteps;
    this.tvFootNote = tvFootNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEktpGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEktpGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root that bind casts to
    // ConstraintLayout; a requested attach follows by addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_verify_ektp_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEktpGuidanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // On a break, id holds the last id assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.btnContinue;
      // A view with this id whose class is not a MaterialButton throws ClassCastException here
      // instead of reaching the null check.
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageEktp;
      ImageView imageEktp = rootView.findViewById(id);
      if (imageEktp == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = rootView.findViewById(id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = rootView.findViewById(id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvFootNote;
      TextView tvFootNote = rootView.findViewById(id);
      if (tvFootNote == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout.
      return new FragmentVerifyEktpGuidanceBinding((ConstraintLayout) rootView, btnContinue,
          imageEktp, imgCheck, imgCross, rvSteps, tvFootNote);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

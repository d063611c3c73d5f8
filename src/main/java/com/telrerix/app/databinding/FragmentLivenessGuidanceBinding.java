/*
 * Wraps the view tree of the fragment_liveness_guidance layout in a holder with public final
 * fields for a MaterialButton, three ImageViews, a RecyclerView and a TextView. Both inflate
 * overloads build the tree and hand it to bind. bind finds the six views by id in a fixed order
 * and returns a filled holder, or it throws naming the first id it cannot find.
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

public final class FragmentLivenessGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView imageLiveness;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCross;

  /**
   * Only the RecyclerView itself is bound here, so its adapter and layout manager must be set by
   * whoever uses the holder.
   */
  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TextView tvFootNote;

  private FragmentLivenessGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ImageView imageLiveness,
      @NonNull ImageView imgCheck, @NonNull ImageView imgCross, @NonNull RecyclerView rvSteps,
      @NonNull TextView tvFootNote) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imageLiveness = imageLiveness;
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
  public static FragmentLivenessGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivenessGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_liveness_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivenessGuidanceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the missing
    // view. Finishing the block means all six were found.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.imageLiveness;
      ImageView imageLiveness = (ImageView) rootView.findViewById(id);
      if (imageLiveness == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = (ImageView) rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = (ImageView) rootView.findViewById(id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = (RecyclerView) rootView.findViewById(id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.tvFootNote;
      TextView tvFootNote = (TextView) rootView.findViewById(id);
      if (tvFootNote == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new FragmentLivenessGuidanceBinding((ConstraintLayout) rootView, btnContinue,
          imageLiveness, imgCheck, imgCross, rvSteps, tvFootNote);
    }
    // For example, if rvSteps is missing, the four lookups before it succeed, id is R.id.rvSteps,
    // and the message ends with a name of the form package:id/rvSteps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the item_stepper layout, whose root is a ConstraintLayout, to typed references for two
 * line views, a step image, an inner container and a title. inflate builds the layout and passes
 * the root to bind. bind can also be called on an existing view. bind looks up the five children
 * by id in order and throws, naming the id, at the first one that is absent.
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

import androidx.viewbinding.ViewBinding;

public final class ItemStepperBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with this id is accepted without a type check.
   */
  @NonNull
  public final View imgLineLeft;

  @NonNull
  public final View imgLineRight;

  @NonNull
  public final ImageView imgStepper;

  /**
   * An inner ConstraintLayout found by id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutStepper;

  @NonNull
  public final TextView tvTitle;

  private ItemStepperBinding(@NonNull ConstraintLayout rootView, @NonNull View imgLineLeft,
      @NonNull View imgLineRight, @NonNull ImageView imgStepper,
      @NonNull ConstraintLayout layoutStepper, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLineLeft = imgLineLeft;
    this.imgLineRight = imgLineRight;
    this.imgStepper = imgStepper;
    this.layoutStepper = layoutStepper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the item root. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepperBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break reports the first view that is missing.
    // Lookups run in this order: imgLineLeft, imgLineRight, imgStepper, layoutStepper, tvTitle.
    // For example, if both line views exist but imgStepper does not, the exception names
    // imgStepper.
    missingId: {
      id = R.id.imgLineLeft;
      View imgLineLeft = rootView.findViewById(id);
      if (imgLineLeft == null) {
        break missingId;
      }

      id = R.id.imgLineRight;
      View imgLineRight = rootView.findViewById(id);
      if (imgLineRight == null) {
        break missingId;
      }

      id = R.id.imgStepper;
      ImageView imgStepper = rootView.findViewById(id);
      if (imgStepper == null) {
        break missingId;
      }

      id = R.id.layoutStepper;
      ConstraintLayout layoutStepper = rootView.findViewById(id);
      if (layoutStepper == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field is non-null.
      return new ItemStepperBinding((ConstraintLayout) rootView, imgLineLeft, imgLineRight,
          imgStepper, layoutStepper, tvTitle);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

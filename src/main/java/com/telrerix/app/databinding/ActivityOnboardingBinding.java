/*
 * Binds the onboarding layout: a nested container of buttons, a CircleIndicator2 and a
 * RecyclerView. bind checks the three views by id in that order and either builds the holder or
 * throws a NullPointerException naming the first absent id. The inflate overloads only create the
 * layout and pass its root to bind.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import me.relex.circleindicator.CircleIndicator2;

import androidx.viewbinding.ViewBinding;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, separate from the private root.
   */
  @NonNull
  public final ConstraintLayout layoutButtons;

  /**
   * Only held here; this class does not link it to rvOnboarding, so any linking is left to the
   * caller.
   */
  @NonNull
  public final CircleIndicator2 rvIndicator;

  @NonNull
  public final RecyclerView rvOnboarding;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutButtons, @NonNull CircleIndicator2 rvIndicator,
      @NonNull RecyclerView rvOnboarding) {
    this.rootView = rootView;
    this.layoutButtons = layoutButtons;
    this.rvIndicator = rvIndicator;
    this.rvOnboarding = rvOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching to the parent happens afterwards with addView,
    // which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.rvIndicator;
      CircleIndicator2 rvIndicator = rootView.findViewById(id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.rvOnboarding;
      RecyclerView rvOnboarding = rootView.findViewById(id);
      if (rvOnboarding == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, layoutButtons, rvIndicator,
          rvOnboarding);
    }
    // Looks up the name of the id that broke out of the block, so the error message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

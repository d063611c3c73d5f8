/*
 * Connects the item_onboarding layout, whose root is a ConstraintLayout, to typed references for a
 * button, two images, a nested register container, and four text views. Unlike several other item
 * bindings, it holds no nested loading binding. inflate builds the layout and passes the root to
 * bind. A caller holding an existing view can call bind directly. bind looks up the eight children
 * in order and throws, naming the id, at the first one that is absent.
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

public final class ItemOnboardingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a MaterialButton. If the view with this id has another type, the assignment from
   * findViewById throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final MaterialButton btnBackToHome;

  @NonNull
  public final ImageView icLogin;

  @NonNull
  public final ImageView imageOnboarding;

  /**
   * A ConstraintLayout found by id inside the root. It is a separate view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutRegister;

  @NonNull
  public final TextView tvOnboardingMessage;

  @NonNull
  public final TextView tvOnboardingTitle;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvRegistrationMessage;

  private ItemOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBackToHome, @NonNull ImageView icLogin,
      @NonNull ImageView imageOnboarding, @NonNull ConstraintLayout layoutRegister,
      @NonNull TextView tvOnboardingMessage, @NonNull TextView tvOnboardingTitle,
      @NonNull TextView tvRegistration, @NonNull TextView tvRegistrationMessage) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.icLogin = icLogin;
    this.imageOnboarding = imageOnboarding;
    this.layoutRegister = layoutRegister;
    this.tvOnboardingMessage = tvOnboardingMessage;
    this.tvOnboardingTitle = tvOnboardingTitle;
    this.tvRegistration = tvRegistration;
    this.tvRegistrationMessage = tvRegistrationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so inflate returns the item root itself. Attaching afterwards through
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break names the first missing view. Lookups run in
    // this order: btnBackToHome, icLogin, imageOnboarding, layoutRegister, tvOnboardingMessage,
    // tvOnboardingTitle, tvRegistration, tvRegistrationMessage. For example, if only
    // tvRegistration is absent, the first six lookups pass and the exception names tvRegistration.
    missingId: {
      id = R.id.btnBackToHome;
      MaterialButton btnBackToHome = rootView.findViewById(id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.icLogin;
      ImageView icLogin = rootView.findViewById(id);
      if (icLogin == null) {
        break missingId;
      }

      id = R.id.imageOnboarding;
      ImageView imageOnboarding = rootView.findViewById(id);
      if (imageOnboarding == null) {
        break missingId;
      }

      id = R.id.layoutRegister;
      // findViewById searches the whole tree under rootView, including the root itself. A view
      // with this id is found at any depth.
      ConstraintLayout layoutRegister = rootView.findViewById(id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.tvOnboardingMessage;
      TextView tvOnboardingMessage = rootView.findViewById(id);
      if (tvOnboardingMessage == null) {
        break missingId;
      }

      id = R.id.tvOnboardingTitle;
      TextView tvOnboardingTitle = rootView.findViewById(id);
      if (tvOnboardingTitle == null) {
        break missingId;
      }

      id = R.id.tvRegistration;
      TextView tvRegistration = rootView.findViewById(id);
      if (tvRegistration == null) {
        break missingId;
      }

      id = R.id.tvRegistrationMessage;
      TextView tvRegistrationMessage = rootView.findViewById(id);
      if (tvRegistrationMessage == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all eight public fields are non-null.
      return new ItemOnboardingBinding((ConstraintLayout) rootView, btnBackToHome, icLogin,
          imageOnboarding, layoutRegister, tvOnboardingMessage, tvOnboardingTitle, tvRegistration,
          tvRegistrationMessage);
    }
    // getResourceName converts the failing id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the login layout, so callers reach them without repeated
 * lookups. A caller either inflates the layout through one of the inflate methods or hands an
 * existing view to bind. Both paths end in bind, which looks up each required view by id, wraps
 * the included loading layout in its own binding, and builds the holder. A missing view stops the
 * lookup and raises a NullPointerException naming that id, so an instance exists only when every
 * view was found.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText etNoHp;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView imageLogin;

  /**
   * Binding of the included loading layout rather than a plain view, so the include's own children
   * are reached through that binding.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRegistration;

  @NonNull
  public final TextView tvRegistrationMessage;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText etNoHp, @NonNull TextInputEditText etPassword,
      @NonNull ImageView imageLogin, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutPhoneNumber,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRegistration,
      @NonNull TextView tvRegistrationMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etNoHp = etNoHp;
    this.etPassword = etPassword;
    this.imageLogin = imageLogin;
    this.layoutLoading = layoutLoading;
    this.layoutPassword = layoutPassword;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegistration = tvRegistration;
    this.tvRegistrationMessage = tvRegistrationMessage;
  }

  /**
   * Returns the layout's top view, the one a caller attaches to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and adding happens by hand below. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share this one lookup, whether or not the root was just added to a
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etNoHp;
      TextInputEditText etNoHp = rootView.findViewById(id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imageLogin;
      ImageView imageLogin = rootView.findViewById(id);
      if (imageLogin == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // The include is first found as a plain View, and the null check must come before
      // LayoutLoadingBinding.bind, which runs its own lookups inside the included layout.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutPassword;
      TextInputLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      TextInputLayout layoutPhoneNumber = rootView.findViewById(id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etNoHp, etPassword,
          imageLogin, binding_layoutLoading, layoutPassword, layoutPhoneNumber, tvForgotPassword,
          tvRegistration, tvRegistrationMessage);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so an absent
    // password field is reported by its etPassword entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

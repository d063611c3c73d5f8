/*
 * Binds the views of the password-entry signup layout in one pass, so callers get typed references
 * instead of repeated lookups. inflate creates the layout and defers to bind. bind checks seven
 * ids in order and nests the loading include in its own binding, and if any lookup fails it
 * throws, naming the first absent id.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignupPasswordBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain TextView, unlike the MaterialButton of the same id in the form binding, so
   * only TextView members are available through this field.
   */
  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRePassword;

  /**
   * Nested binding built from the included loading view.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextView tvInputPasswordTitle;

  @NonNull
  public final TextInputLayout viewPassword;

  @NonNull
  public final TextInputLayout viewRepassword;

  private FragmentSignupPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etRePassword, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull TextView tvInputPasswordTitle, @NonNull TextInputLayout viewPassword,
      @NonNull TextInputLayout viewRepassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.layoutLoading = layoutLoading;
    this.tvInputPasswordTitle = tvInputPasswordTitle;
    this.viewPassword = viewPassword;
    this.viewRepassword = viewRepassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. Attaching,
    // if asked, happens next via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.btnContinue;
      // A view with this id of an incompatible class throws ClassCastException at this assignment
      // instead of failing the null check.
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      TextInputEditText etRePassword = rootView.findViewById(id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Reached only when the include exists; the stored field is the resulting
      // LayoutLoadingBinding.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.tvInputPasswordTitle;
      TextView tvInputPasswordTitle = rootView.findViewById(id);
      if (tvInputPasswordTitle == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      TextInputLayout viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.viewRepassword;
      TextInputLayout viewRepassword = rootView.findViewById(id);
      if (viewRepassword == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; this line is reached only after all seven lookups
      // succeeded.
      return new FragmentSignupPasswordBinding((ConstraintLayout) rootView, btnContinue, etPassword,
          etRePassword, binding_layoutLoading, tvInputPasswordTitle, viewPassword, viewRepassword);
    }
    // Resolves the failed int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

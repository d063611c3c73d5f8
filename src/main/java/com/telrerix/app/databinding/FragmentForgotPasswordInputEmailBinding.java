/*
 * Gives typed access to the views of the fragment_forgot_password_input_email layout. inflate
 * creates and optionally attaches the tree and then hands it to bind. bind checks six required
 * children in a fixed order and builds the object only if all of them exist. Otherwise it throws
 * with the first missing id, so callers never receive a partly filled binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentForgotPasswordInputEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSendEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView tvInputPhoneTitle;

  @NonNull
  public final TextView tvUsePhone;

  @NonNull
  public final TextInputLayout viewInputEmail;

  private FragmentForgotPasswordInputEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendEmail, @NonNull TextInputEditText etEmail,
      @NonNull ImageView imageLogo, @NonNull TextView tvInputPhoneTitle,
      @NonNull TextView tvUsePhone, @NonNull TextInputLayout viewInputEmail) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.etEmail = etEmail;
    this.imageLogo = imageLogo;
    this.tvInputPhoneTitle = tvInputPhoneTitle;
    this.tvUsePhone = tvUsePhone;
    this.viewInputEmail = viewInputEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.fragment_forgot_password_input_email, parent, false);
    // Calling with attachToParent true and a null parent fails in addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordInputEmailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a null result breaks here with id unchanged. If
    // btnSendEmail is found but etEmail is not, id stays at R.id.etEmail and imageLogo and the
    // rest are never searched.
    missingId: {
      id = R.id.btnSendEmail;
      TextView btnSendEmail = rootView.findViewById(id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.tvInputPhoneTitle;
      TextView tvInputPhoneTitle = rootView.findViewById(id);
      if (tvInputPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvUsePhone;
      TextView tvUsePhone = rootView.findViewById(id);
      if (tvUsePhone == null) {
        break missingId;
      }

      id = R.id.viewInputEmail;
      TextInputLayout viewInputEmail = rootView.findViewById(id);
      if (viewInputEmail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new FragmentForgotPasswordInputEmailBinding((ConstraintLayout) rootView, btnSendEmail,
          etEmail, imageLogo, tvInputPhoneTitle, tvUsePhone, viewInputEmail);
    }
    // Only a break reaches this point; the saved id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

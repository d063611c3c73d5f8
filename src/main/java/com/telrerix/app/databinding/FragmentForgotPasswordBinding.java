/*
 * Binds the fragment_forgot_password layout, rooted at a ConstraintLayout, to seven typed fields.
 * These are four TextViews, one TextInputEditText, one ImageView and one TextInputLayout. inflate
 * inflates the layout, adds it to the parent only on request, and passes the root to bind. bind
 * looks up each id in turn and builds the binding only if all seven views exist. Unlike the other
 * bindings in this package, it wraps no included layouts, so every field is a plain view.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnSendCode is declared as a TextView, so callers set click handling on a text view rather
   * than on a Button.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView tvInputPhoneTitle;

  @NonNull
  public final TextView tvSendEmail;

  @NonNull
  public final TextView tvSendEmailTitle;

  /**
   * etPhoneNumber and viewPhoneNumber are found by separate id lookups, and bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputLayout viewPhoneNumber;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSendCode, @NonNull TextInputEditText etPhoneNumber,
      @NonNull ImageView imageLogo, @NonNull TextView tvInputPhoneTitle,
      @NonNull TextView tvSendEmail, @NonNull TextView tvSendEmailTitle,
      @NonNull TextInputLayout viewPhoneNumber) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.etPhoneNumber = etPhoneNumber;
    this.imageLogo = imageLogo;
    this.tvInputPhoneTitle = tvInputPhoneTitle;
    this.tvSendEmail = tvSendEmail;
    this.tvSendEmailTitle = tvSendEmailTitle;
    this.viewPhoneNumber = viewPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // If attachToParent is true but the parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // Lookups follow field order, so if etPhoneNumber and tvSendEmail are both absent, the error
    // names etPhoneNumber, the first one reached.
    missingId: {
      id = R.id.btnSendCode;
      TextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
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

      id = R.id.tvSendEmail;
      TextView tvSendEmail = rootView.findViewById(id);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.tvSendEmailTitle;
      TextView tvSendEmailTitle = rootView.findViewById(id);
      if (tvSendEmailTitle == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumber;
      TextInputLayout viewPhoneNumber = rootView.findViewById(id);
      if (viewPhoneNumber == null) {
        break missingId;
      }

      // The cast is reached only after every lookup passes. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, btnSendCode,
          etPhoneNumber, imageLogo, tvInputPhoneTitle, tvSendEmail, tvSendEmailTitle,
          viewPhoneNumber);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

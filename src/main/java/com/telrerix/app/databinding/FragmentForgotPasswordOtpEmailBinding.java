/*
 * Gives typed access to the views of the fragment_forgot_password_otp_email layout. It exposes the
 * same nine fields, with the same names and types, as FragmentForgotPasswordOtpBinding, so code
 * written against one reads the same way against the other. Calls flow from inflate, which builds
 * and optionally attaches the tree, into bind. bind resolves each required id and builds the
 * object only when all are present. The object keeps only the root and these references.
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

import com.poovam.pinedittextfield.LinePinField;

import androidx.viewbinding.ViewBinding;

public final class FragmentForgotPasswordOtpEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResendOTP;

  /**
   * Typed as LinePinField, so bind needs the view with this id to be that class.
   */
  @NonNull
  public final LinePinField etOtp;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ConstraintLayout layoutResendOTPTimer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInputOTPMessage;

  @NonNull
  public final TextView tvInputOTPTitle;

  @NonNull
  public final TextView tvResendOTPTimerTitle;

  @NonNull
  public final TextView tvTimer;

  private FragmentForgotPasswordOtpEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResendOTP, @NonNull LinePinField etOtp, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout layoutResendOTPTimer, @NonNull TextView tvError,
      @NonNull TextView tvInputOTPMessage, @NonNull TextView tvInputOTPTitle,
      @NonNull TextView tvResendOTPTimerTitle, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnResendOTP = btnResendOTP;
    this.etOtp = etOtp;
    this.imageLogo = imageLogo;
    this.layoutResendOTPTimer = layoutResendOTPTimer;
    this.tvError = tvError;
    this.tvInputOTPMessage = tvInputOTPMessage;
    this.tvInputOTPTitle = tvInputOTPTitle;
    this.tvResendOTPTimerTitle = tvResendOTPTimerTitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordOtpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from no container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordOtpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the root is added to parent only by the explicit call below.
    View root = inflater.inflate(R.layout.fragment_forgot_password_otp_email, parent, false);
    // When attachToParent is true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordOtpEmailBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block early, leaving id at the view that was not found. If the
    // first four views exist but tvError does not, id is R.id.tvError and tvInputOTPMessage onward
    // are skipped.
    missingId: {
      id = R.id.btnResendOTP;
      TextView btnResendOTP = rootView.findViewById(id);
      if (btnResendOTP == null) {
        break missingId;
      }

      id = R.id.etOtp;
      LinePinField etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutResendOTPTimer;
      // findViewById is generic, so a view with this id that is not a ConstraintLayout throws
      // ClassCastException at this assignment.
      ConstraintLayout layoutResendOTPTimer = rootView.findViewById(id);
      if (layoutResendOTPTimer == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInputOTPMessage;
      TextView tvInputOTPMessage = rootView.findViewById(id);
      if (tvInputOTPMessage == null) {
        break missingId;
      }

      id = R.id.tvInputOTPTitle;
      TextView tvInputOTPTitle = rootView.findViewById(id);
      if (tvInputOTPTitle == null) {
        break missingId;
      }

      id = R.id.tvResendOTPTimerTitle;
      TextView tvResendOTPTimerTitle = rootView.findViewById(id);
      if (tvResendOTPTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The given root has to be a ConstraintLayout or this cast throws ClassCastException once
      // all lookups have passed.
      return new FragmentForgotPasswordOtpEmailBinding((ConstraintLayout) rootView, btnResendOTP,
          etOtp, imageLogo, layoutResendOTPTimer, tvError, tvInputOTPMessage, tvInputOTPTitle,
          tvResendOTPTimerTitle, tvTimer);
    }
    // Reached only after a break; the id left over from the failed lookup becomes the resource
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

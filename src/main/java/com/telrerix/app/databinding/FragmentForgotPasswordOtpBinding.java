/*
 * Gives typed access to the nine views of the fragment_forgot_password_otp layout, among them a
 * LinePinField and a nested ConstraintLayout. inflate creates the tree, attaches it when asked,
 * and then delegates to bind. bind resolves each id in field order and passes the results to the
 * private constructor. A missing id stops it with a NullPointerException naming that id. The
 * object holds no state beyond the root and these final references.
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

public final class FragmentForgotPasswordOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResendOTP;

  @NonNull
  public final LinePinField etOtp;

  @NonNull
  public final ImageView imageLogo;

  /**
   * A nested container inside the root, held with its own ConstraintLayout type, separate from the
   * private root field.
   */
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

  private FragmentForgotPasswordOtpBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentForgotPasswordOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container shapes the root's layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off so that the optional addView below is the single place the root joins
    // parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password_otp, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordOtpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and break to the throw below, with id still holding that
    // lookup's id. For example, a tree lacking only tvError stops there, and the four lookups
    // after it do not run.
    missingId: {
      id = R.id.btnResendOTP;
      TextView btnResendOTP = rootView.findViewById(id);
      if (btnResendOTP == null) {
        break missingId;
      }

      id = R.id.etOtp;
      // Assigned from the generic findViewById, so a view with this id but of another class throws
      // ClassCastException instead of breaking out.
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

      // The cast needs a ConstraintLayout root, or it throws ClassCastException after all nine
      // lookups have passed.
      return new FragmentForgotPasswordOtpBinding((ConstraintLayout) rootView, btnResendOTP, etOtp,
          imageLogo, layoutResendOTPTimer, tvError, tvInputOTPMessage, tvInputOTPTitle,
          tvResendOTPTimerTitle, tvTimer);
    }
    // id is the one whose lookup returned null; its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

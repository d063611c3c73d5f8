/*
 * Wraps the activity_signup_otp layout. inflate turns the XML into a view tree, and bind collects
 * ten required children into final public fields, two of them includes wrapped in their own
 * bindings. The chain runs from inflate(inflater) to inflate(inflater, null, false) to bind to the
 * private constructor. bind is the only route to an instance, and every field is set from a lookup
 * already checked for null. The root is cast to ConstraintLayout, so bind only accepts a root of
 * that class or a subclass.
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

public final class ActivitySignupOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResendOTP;

  @NonNull
  public final LinePinField etOtp;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Holds a nested binding built from the view with ID layoutLoading, not the included view
   * itself.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutResendOTPTimer;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvInputOTPMessage;

  @NonNull
  public final TextView tvInputOTPTitle;

  @NonNull
  public final TextView tvResendOTPTimerTitle;

  @NonNull
  public final TextView tvTimer;

  private ActivitySignupOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResendOTP, @NonNull LinePinField etOtp, @NonNull ImageView imageLogo,
      @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ConstraintLayout layoutResendOTPTimer,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull TextView tvInputOTPMessage,
      @NonNull TextView tvInputOTPTitle, @NonNull TextView tvResendOTPTimerTitle,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnResendOTP = btnResendOTP;
    this.etOtp = etOtp;
    this.imageLogo = imageLogo;
    this.layoutLoading = layoutLoading;
    this.layoutResendOTPTimer = layoutResendOTPTimer;
    this.layoutToolbar = layoutToolbar;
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
  public static ActivitySignupOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens in the next step, so
    // bind always receives the inflated root itself rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_signup_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupOtpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Lookups run in a fixed order and the first null breaks out to the throw. If both etOtp and
    // tvTimer are missing, the message names only etOtp.
    missingId: {
      id = R.id.btnResendOTP;
      TextView btnResendOTP = (TextView) rootView.findViewById(id);
      if (btnResendOTP == null) {
        break missingId;
      }

      id = R.id.etOtp;
      LinePinField etOtp = (LinePinField) rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, so any exception from
      // LayoutLoadingBinding.bind surfaces before the later IDs are checked.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutResendOTPTimer;
      ConstraintLayout layoutResendOTPTimer = (ConstraintLayout) rootView.findViewById(id);
      if (layoutResendOTPTimer == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tvInputOTPMessage;
      TextView tvInputOTPMessage = (TextView) rootView.findViewById(id);
      if (tvInputOTPMessage == null) {
        break missingId;
      }

      id = R.id.tvInputOTPTitle;
      TextView tvInputOTPTitle = (TextView) rootView.findViewById(id);
      if (tvInputOTPTitle == null) {
        break missingId;
      }

      id = R.id.tvResendOTPTimerTitle;
      TextView tvResendOTPTimerTitle = (TextView) rootView.findViewById(id);
      if (tvResendOTPTimerTitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = (TextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed. A root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new ActivitySignupOtpBinding((ConstraintLayout) rootView, btnResendOTP, etOtp,
          imageLogo, binding_layoutLoading, layoutResendOTPTimer, binding_layoutToolbar,
          tvInputOTPMessage, tvInputOTPTitle, tvResendOTPTimerTitle, tvTimer);
    }
    // getResourceName gives the full package:type/entry form of the ID recorded last, which is the
    // lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

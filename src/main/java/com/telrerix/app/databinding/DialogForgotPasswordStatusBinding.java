/*
 * Binds the dialog_forgot_password_status layout: three TextView buttons, two status ImageViews,
 * two ConstraintLayout containers, and title and message text. Inflating routes into bind, which
 * looks up the nine IDs in field order beneath a ConstraintLayout root. It throws naming the first
 * one absent and otherwise hands every view to the private constructor.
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

public final class DialogForgotPasswordStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView icStatusFailed;

  @NonNull
  public final ImageView icStatusSuccess;

  @NonNull
  public final ConstraintLayout imageStatus;

  /**
   * Like imageStatus, this is typed as ConstraintLayout, so the view carrying this ID must be one
   * or bind() throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutFailedBtn;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Private and called only by bind(), which guarantees each argument is non-null.
   */
  private DialogForgotPasswordStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnLater, @NonNull TextView btnRetry,
      @NonNull ImageView icStatusFailed, @NonNull ImageView icStatusSuccess,
      @NonNull ConstraintLayout imageStatus, @NonNull ConstraintLayout layoutFailedBtn,
      @NonNull TextView tvStatusMessage, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLater = btnLater;
    this.btnRetry = btnRetry;
    this.icStatusFailed = icStatusFailed;
    this.icStatusSuccess = icStatusSuccess;
    this.imageStatus = imageStatus;
    this.layoutFailedBtn = layoutFailedBtn;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForgotPasswordStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotPasswordStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose, because attaching there would make it return the
    // parent. Attaching, if requested, is done separately below so bind() receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.dialog_forgot_password_status, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotPasswordStatusBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup the break skips the constructor call, with id holding the ID just
    // searched, and the code after the block reports it.
    missingId: {
      id = R.id.btnContinue;
      // findViewById also checks the root itself as well as its descendants, so the ID only has to
      // appear somewhere in the inflated tree.
      TextView btnContinue = (TextView) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = (TextView) rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = (TextView) rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.icStatusFailed;
      ImageView icStatusFailed = (ImageView) rootView.findViewById(id);
      if (icStatusFailed == null) {
        break missingId;
      }

      id = R.id.icStatusSuccess;
      ImageView icStatusSuccess = (ImageView) rootView.findViewById(id);
      if (icStatusSuccess == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ConstraintLayout imageStatus = (ConstraintLayout) rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.layoutFailedBtn;
      ConstraintLayout layoutFailedBtn = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFailedBtn == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = (TextView) rootView.findViewById(id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = (TextView) rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all children were found.
      return new DialogForgotPasswordStatusBinding((ConstraintLayout) rootView, btnContinue,
          btnLater, btnRetry, icStatusFailed, icStatusSuccess, imageStatus, layoutFailedBtn,
          tvStatusMessage, tvStatusTitle);
    }
    // getResourceName converts the remembered numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

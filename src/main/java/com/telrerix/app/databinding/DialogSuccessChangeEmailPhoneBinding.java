/*
 * Binds a status dialog that holds both success and failure content in one layout. It exposes two
 * status icons, an image container, a title, a message, continue, later and retry texts, and a
 * container named layoutFailedBtn. bind resolves all nine views in a fixed order and returns the
 * binding only when each is present; otherwise it throws naming the first missing one. Visibility
 * of the icons and buttons is not set here.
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

public final class DialogSuccessChangeEmailPhoneBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three action fields are typed as TextView, so any TextView or subclass with these ids
   * passes the lookups.
   */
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

  /**
   * Bound as a ConstraintLayout, so the view with this id must be one or a subclass; otherwise the
   * assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageStatus;

  @NonNull
  public final ConstraintLayout layoutFailedBtn;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  private DialogSuccessChangeEmailPhoneBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogSuccessChangeEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessChangeEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view the dialog's own
    // root; with attach true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_success_change_email_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessChangeEmailPhoneBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Nine lookups run in field order, and a break at any step leaves id on that view. For
    // example, with icStatusFailed absent, id is R.id.icStatusFailed and the five later views are
    // never searched.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.icStatusFailed;
      ImageView icStatusFailed = rootView.findViewById(id);
      if (icStatusFailed == null) {
        break missingId;
      }

      id = R.id.icStatusSuccess;
      ImageView icStatusSuccess = rootView.findViewById(id);
      if (icStatusSuccess == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ConstraintLayout imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.layoutFailedBtn;
      ConstraintLayout layoutFailedBtn = rootView.findViewById(id);
      if (layoutFailedBtn == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = rootView.findViewById(id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Built only after every lookup succeeds, so no field of the result is null.
      return new DialogSuccessChangeEmailPhoneBinding((ConstraintLayout) rootView, btnContinue,
          btnLater, btnRetry, icStatusFailed, icStatusSuccess, imageStatus, layoutFailedBtn,
          tvStatusMessage, tvStatusTitle);
    }
    // The exception names the resource so the absent view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

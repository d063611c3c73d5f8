/*
 * Binds the sign-up status dialog, which carries success and failure content together. It exposes
 * two status icons and their container, a title and message, continue and retry buttons, a later
 * text, and a container named layoutFailedBtn. bind searches for all nine views in a fixed order
 * and either returns a binding with every field set or throws naming the first view it could not
 * find. Both inflate overloads feed into bind.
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

public final class DialogSuccessSignupBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnContinue and btnRetry are MaterialButtons while btnLater is a plain TextView; a layout
   * change that swaps these types makes the lookup's cast fail.
   */
  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView icStatusFailed;

  @NonNull
  public final ImageView icStatusSuccess;

  /**
   * imageStatus and layoutFailedBtn are both typed ConstraintLayout, so their layout elements must
   * be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout imageStatus;

  @NonNull
  public final ConstraintLayout layoutFailedBtn;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  private DialogSuccessSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextView btnLater,
      @NonNull MaterialButton btnRetry, @NonNull ImageView icStatusFailed,
      @NonNull ImageView icStatusSuccess, @NonNull ConstraintLayout imageStatus,
      @NonNull ConstraintLayout layoutFailedBtn, @NonNull TextView tvStatusMessage,
      @NonNull TextView tvStatusTitle) {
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
  public static DialogSuccessSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller gets an unattached root and must add getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog's own root rather than the parent; parent
    // still shapes layout params.
    View root = inflater.inflate(R.layout.dialog_success_signup, parent, false);
    if (attachToParent) {
      // parent must be non-null here; addView on a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessSignupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores the id before searching. For example, if btnLater is missing, the first
    // lookup succeeds, the second breaks, and id is R.id.btnLater.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = rootView.findViewById(id);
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

      // Reached only with all nine views found; the root must be a ConstraintLayout for the cast.
      return new DialogSuccessSignupBinding((ConstraintLayout) rootView, btnContinue, btnLater,
          btnRetry, icStatusFailed, icStatusSuccess, imageStatus, layoutFailedBtn, tvStatusMessage,
          tvStatusTitle);
    }
    // getResourceName gives the id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

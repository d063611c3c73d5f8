/*
 * Binds the dialog_verify_ektp_status layout, whose root holds fourteen child views: six
 * TextViews, three ImageViews, three inner ConstraintLayouts and two MaterialButtons, all looked
 * up as one fixed set. The layout carries both icStatusSuccess and icStatusFailed and a
 * layoutFailedBtn group. This class only finds them; it changes no visibility, so choosing what is
 * shown is left to callers. inflate builds the tree and calls bind, which checks the fourteen ids
 * in the same order as the fields and throws on the first absent one.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogVerifyEktpStatusBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final MaterialButton btnContinue;

  public final TextView btnLater;

  public final MaterialButton btnRetryVerifyEKTP;

  public final ImageView icKorlantas;

  public final ImageView icStatusFailed;

  public final ImageView icStatusSuccess;

  /**
   * imageStatus, layoutFailedBtn and layoutNRKB are inner ConstraintLayouts, separate from
   * rootView; only rootView is returned by getRoot.
   */
  public final ConstraintLayout imageStatus;

  public final ConstraintLayout layoutFailedBtn;

  public final ConstraintLayout layoutNRKB;

  public final TextView tvKorlantas1;

  public final TextView tvKorlantas2;

  public final TextView tvNRKB;

  public final TextView tvVerifyEKTPStatusMessage;

  public final TextView tvVerifyEKTPStatusTitle;

  /**
   * Arguments are positional, and several share a type. Swapping two TextView or ImageView
   * arguments here would still compile, but it would wire those fields to the wrong views.
   */
  private DialogVerifyEktpStatusBinding(ConstraintLayout rootView,
      MaterialButton btnContinue, TextView btnLater,
      MaterialButton btnRetryVerifyEKTP, ImageView icKorlantas,
      ImageView icStatusFailed, ImageView icStatusSuccess,
      ConstraintLayout imageStatus, ConstraintLayout layoutFailedBtn,
      ConstraintLayout layoutNRKB, TextView tvKorlantas1,
      TextView tvKorlantas2, TextView tvNRKB,
      TextView tvVerifyEKTPStatusMessage, TextView tvVerifyEKTPStatusTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLater = btnLater;
    this.btnRetryVerifyEKTP = btnRetryVerifyEKTP;
    this.icKorlantas = icKorlantas;
    this.icStatusFailed = icStatusFailed;
    this.icStatusSuccess = icStatusSuccess;
    this.imageStatus = imageStatus;
    this.layoutFailedBtn = layoutFailedBtn;
    this.layoutNRKB = layoutNRKB;
    this.tvKorlantas1 = tvKorlantas1;
    this.tvKorlantas2 = tvKorlantas2;
    this.tvNRKB = tvNRKB;
    this.tvVerifyEKTPStatusMessage = tvVerifyEKTPStatusMessage;
    this.tvVerifyEKTPStatusTitle = tvVerifyEKTPStatusTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVerifyEktpStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVerifyEktpStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is passed to bind even when attached, because bind needs the
    // dialog's own top-level ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_verify_ektp_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVerifyEktpStatusBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names the view that was missing. For
    // example, with the first three views present and icKorlantas absent, the exception text
    // carries the resource name of R.id.icKorlantas.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnLater;
      TextView btnLater = (TextView) rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnRetryVerifyEKTP;
      MaterialButton btnRetryVerifyEKTP = (MaterialButton) rootView.findViewById(id);
      if (btnRetryVerifyEKTP == null) {
        break missingId;
      }

      id = R.id.icKorlantas;
      ImageView icKorlantas = (ImageView) rootView.findViewById(id);
      if (icKorlantas == null) {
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
      // Each found view is cast to the type its field declares. A view with this id that is not a
      // ConstraintLayout throws ClassCastException instead of reaching the missing-view error.
      ConstraintLayout imageStatus = (ConstraintLayout) rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.layoutFailedBtn;
      ConstraintLayout layoutFailedBtn = (ConstraintLayout) rootView.findViewById(id);
      if (layoutFailedBtn == null) {
        break missingId;
      }

      id = R.id.layoutNRKB;
      ConstraintLayout layoutNRKB = (ConstraintLayout) rootView.findViewById(id);
      if (layoutNRKB == null) {
        break missingId;
      }

      id = R.id.tvKorlantas1;
      TextView tvKorlantas1 = (TextView) rootView.findViewById(id);
      if (tvKorlantas1 == null) {
        break missingId;
      }

      id = R.id.tvKorlantas2;
      TextView tvKorlantas2 = (TextView) rootView.findViewById(id);
      if (tvKorlantas2 == null) {
        break missingId;
      }

      id = R.id.tvNRKB;
      TextView tvNRKB = (TextView) rootView.findViewById(id);
      if (tvNRKB == null) {
        break missingId;
      }

      id = R.id.tvVerifyEKTPStatusMessage;
      TextView tvVerifyEKTPStatusMessage = (TextView) rootView.findViewById(id);
      if (tvVerifyEKTPStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvVerifyEKTPStatusTitle;
      TextView tvVerifyEKTPStatusTitle = (TextView) rootView.findViewById(id);
      if (tvVerifyEKTPStatusTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so no public field of the
      // instance is null.
      return new DialogVerifyEktpStatusBinding((ConstraintLayout) rootView, btnContinue, btnLater,
          btnRetryVerifyEKTP, icKorlantas, icStatusFailed, icStatusSuccess, imageStatus,
          layoutFailedBtn, layoutNRKB, tvKorlantas1, tvKorlantas2, tvNRKB, tvVerifyEKTPStatusMessage,
          tvVerifyEKTPStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException carrying the resource name; bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_verify_email_from_profile layout. Its root holds eleven child ids: two
 * MaterialButtons, an ImageView, an EditText, five TextViews, a ViewFlipper, and an included
 * loading layout that is exposed as its own nested LayoutLoadingBinding. inflate creates the tree
 * and calls bind, which resolves the ids in field order and builds the instance only when every
 * one resolved. The ViewFlipper is exposed as a plain field; this class never chooses which of its
 * children is displayed.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogVerifyEmailFromProfileBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final MaterialButton btnOK;

  public final MaterialButton btnSend;

  public final ImageView imgCheck;

  public final EditText inputEmail;

  /**
   * Holds a binding for the included loading layout rather than a raw View.
   */
  public final LayoutLoadingBinding loading;

  public final TextView tvError;

  public final TextView tvMessage;

  public final TextView tvNameLabel;

  public final TextView tvSuccessMessage;

  public final TextView tvSuccessTitle;

  public final ViewFlipper viewState;

  /**
   * Takes the nested LayoutLoadingBinding, not the view it was made from; bind does that
   * conversion before calling this.
   */
  private DialogVerifyEmailFromProfileBinding(ConstraintLayout rootView,
      MaterialButton btnOK, MaterialButton btnSend, ImageView imgCheck,
      EditText inputEmail, LayoutLoadingBinding loading, TextView tvError,
      TextView tvMessage, TextView tvNameLabel,
      TextView tvSuccessMessage, TextView tvSuccessTitle,
      ViewFlipper viewState) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.btnSend = btnSend;
    this.imgCheck = imgCheck;
    this.inputEmail = inputEmail;
    this.loading = loading;
    this.tvError = tvError;
    this.tvMessage = tvMessage;
    this.tvNameLabel = tvNameLabel;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessTitle = tvSuccessTitle;
    this.viewState = viewState;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVerifyEmailFromProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVerifyEmailFromProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify_email_from_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVerifyEmailFromProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnOK;
      MaterialButton btnOK = (MaterialButton) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = (MaterialButton) rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = (ImageView) rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = (EditText) rootView.findViewById(id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      // Fetched as a plain View because only its presence is checked here; any typing is left to
      // LayoutLoadingBinding.bind.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Runs before the remaining six lookups. If tvError or any later view is missing, the method
      // still throws, after this nested binding has already been built and then dropped.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.tvError;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = (TextView) rootView.findViewById(id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = (TextView) rootView.findViewById(id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = (TextView) rootView.findViewById(id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.viewState;
      // Last lookup: the ViewFlipper must be found too, or the block breaks with id set to
      // R.id.viewState.
      ViewFlipper viewState = (ViewFlipper) rootView.findViewById(id);
      if (viewState == null) {
        break missingId;
      }

      return new DialogVerifyEmailFromProfileBinding((ConstraintLayout) rootView, btnOK, btnSend,
          imgCheck, inputEmail, binding_loading, tvError, tvMessage, tvNameLabel, tvSuccessMessage,
          tvSuccessTitle, viewState);
    }
    // Also covers a missing loading view, since its id is set before its lookup like the others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

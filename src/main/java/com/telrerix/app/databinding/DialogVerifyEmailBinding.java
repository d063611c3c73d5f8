/*
 * Binds the dialog_verify_email layout: a ConstraintLayout root with one MaterialButton, one
 * ImageView and two TextViews. Either inflate overload feeds the new tree to bind. bind can also
 * be used on its own, and it returns an instance only when all four children are found.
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

public final class DialogVerifyEmailBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final MaterialButton btnVerifyEmail;

  public final ImageView icVerifyEmail;

  public final TextView tvVerifyEmailMessage;

  public final TextView tvVerifyEmailTitle;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private DialogVerifyEmailBinding(ConstraintLayout rootView,
      MaterialButton btnVerifyEmail, ImageView icVerifyEmail,
      TextView tvVerifyEmailMessage, TextView tvVerifyEmailTitle) {
    this.rootView = rootView;
    this.btnVerifyEmail = btnVerifyEmail;
    this.icVerifyEmail = icVerifyEmail;
    this.tvVerifyEmailMessage = tvVerifyEmailMessage;
    this.tvVerifyEmailTitle = tvVerifyEmailTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  public static DialogVerifyEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVerifyEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attaching is left to the addView below, so
    // the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.dialog_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVerifyEmailBinding bind(View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing, the error reports only the
    // first; for example, btnVerifyEmail is reported before tvVerifyEmailTitle.
    missingId: {
      id = R.id.btnVerifyEmail;
      MaterialButton btnVerifyEmail = (MaterialButton) rootView.findViewById(id);
      if (btnVerifyEmail == null) {
        break missingId;
      }

      id = R.id.icVerifyEmail;
      ImageView icVerifyEmail = (ImageView) rootView.findViewById(id);
      if (icVerifyEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmailMessage;
      TextView tvVerifyEmailMessage = (TextView) rootView.findViewById(id);
      if (tvVerifyEmailMessage == null) {
        break missingId;
      }

      id = R.id.tvVerifyEmailTitle;
      TextView tvVerifyEmailTitle = (TextView) rootView.findViewById(id);
      if (tvVerifyEmailTitle == null) {
        break missingId;
      }

      return new DialogVerifyEmailBinding((ConstraintLayout) rootView, btnVerifyEmail, icVerifyEmail,
          tvVerifyEmailMessage, tvVerifyEmailTitle);
    }
    // Reached only through a break, when id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

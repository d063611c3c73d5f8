/*
 * Binds the dialog_warning_message layout: a ConstraintLayout root with a TextView named
 * btnContinue, an ImageView and two more TextViews. inflate creates the tree and passes it to
 * bind. All four ids must resolve, or bind throws naming the first missing one.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class DialogWarningMessageBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so a layout that puts a Button or MaterialButton here still binds,
   * since both extend TextView.
   */
  public final TextView btnContinue;

  public final ImageView icStatusWarning;

  public final TextView tvWarningMessage;

  public final TextView tvWarningTitle;

  private DialogWarningMessageBinding(ConstraintLayout rootView,
      TextView btnContinue, ImageView icStatusWarning,
      TextView tvWarningMessage, TextView tvWarningTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.icStatusWarning = icStatusWarning;
    this.tvWarningMessage = tvWarningMessage;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogWarningMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static DialogWarningMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWarningMessageBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id left at the failed lookup.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = (TextView) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.icStatusWarning;
      ImageView icStatusWarning = (ImageView) rootView.findViewById(id);
      if (icStatusWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningMessage;
      TextView tvWarningMessage = (TextView) rootView.findViewById(id);
      if (tvWarningMessage == null) {
        break missingId;
      }

      id = R.id.tvWarningTitle;
      TextView tvWarningTitle = (TextView) rootView.findViewById(id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root is cast to ConstraintLayout
      // here.
      return new DialogWarningMessageBinding((ConstraintLayout) rootView, btnContinue,
          icStatusWarning, tvWarningMessage, tvWarningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

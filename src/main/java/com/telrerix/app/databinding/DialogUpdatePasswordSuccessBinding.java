/*
 * Binds the password update success dialog: an OK button, a check image, and title and message
 * texts under a ConstraintLayout root. inflate and bind share one path, with bind checking each
 * required view before building the immutable binding.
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

public final class DialogUpdatePasswordSuccessBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the passed root view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOK;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessTitle;

  private DialogUpdatePasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOK, @NonNull ImageView imgCheck,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imgCheck = imgCheck;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdatePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the dialog root itself; attachToParent then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_update_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePasswordSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Four lookups run in order btnOK, imgCheck, tvSuccessMessage, tvSuccessTitle. If imgCheck is
    // absent, id is R.id.imgCheck and the two text views are not searched.
    missingId: {
      id = R.id.btnOK;
      MaterialButton btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = rootView.findViewById(id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = rootView.findViewById(id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Only reached when all four are present, so each field is non-null.
      return new DialogUpdatePasswordSuccessBinding((ConstraintLayout) rootView, btnOK, imgCheck,
          tvSuccessMessage, tvSuccessTitle);
    }
    // The exception message ends with the missing view's resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

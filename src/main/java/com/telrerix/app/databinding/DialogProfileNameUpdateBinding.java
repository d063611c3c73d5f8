/*
 * Binds the profile name update dialog, which combines an input form, a loading sub-layout and a
 * ViewFlipper of states. bind looks up ten views in a fixed order. The loading entry is an
 * included layout, so its root view is passed to LayoutLoadingBinding.bind and the resulting
 * nested binding is stored instead of a raw view. Any absent view aborts the lookup and raises an
 * exception naming it, so a returned binding has every field set.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogProfileNameUpdateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOK;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final EditText inputName;

  /**
   * Nested binding for the included loading layout, not a View; reach its inner views through this
   * object.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Flipper holding the dialog's alternate children; nothing in this class chooses which child is
   * shown.
   */
  @NonNull
  public final ViewFlipper viewState;

  private DialogProfileNameUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnOK,
      @NonNull MaterialButton btnSave, @NonNull ImageView imgCheck, @NonNull EditText inputName,
      @NonNull LayoutLoadingBinding loading, @NonNull TextView tvNameLabel,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessTitle,
      @NonNull ViewFlipper viewState) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.btnSave = btnSave;
    this.imgCheck = imgCheck;
    this.inputName = inputName;
    this.loading = loading;
    this.tvNameLabel = tvNameLabel;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvSuccessTitle = tvSuccessTitle;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileNameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_profile_name_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileNameUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      MaterialButton btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = rootView.findViewById(id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only the include's id is needed here; its inner views
      // are resolved by LayoutLoadingBinding.
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws propagates before tvNameLabel,
      // tvSuccessMessage, tvSuccessTitle or viewState are checked.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.tvNameLabel;
      TextView tvNameLabel = rootView.findViewById(id);
      if (tvNameLabel == null) {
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

      id = R.id.viewState;
      ViewFlipper viewState = rootView.findViewById(id);
      if (viewState == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a ConstraintLayout for the cast to pass.
      return new DialogProfileNameUpdateBinding((ConstraintLayout) rootView, btnCancel, btnOK,
          btnSave, imgCheck, inputName, binding_loading, tvNameLabel, tvSuccessMessage,
          tvSuccessTitle, viewState);
    }
    // For example, if viewState is the only absent view, id is R.id.viewState and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

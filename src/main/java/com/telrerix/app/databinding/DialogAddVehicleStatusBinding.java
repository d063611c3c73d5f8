/*
 * Binds the dialog_add_vehicle_status layout to twelve typed view fields under a ConstraintLayout
 * root. Callers either inflate the layout, which routes into bind, or pass an already inflated
 * tree to bind directly. bind walks the IDs in a fixed order, stops at the first one it cannot
 * find and throws with that ID's resource name. The fields are final and set once in the private
 * constructor, so a binding keeps pointing at the views of the tree it was built from.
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

public final class DialogAddVehicleStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * Unlike btnBack, this is typed as MaterialButton, so the matching view in the layout has to be
   * a MaterialButton or bind() throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnSeeDocuments;

  @NonNull
  public final ImageView icKorlantas;

  @NonNull
  public final ImageView icStatusFailed;

  @NonNull
  public final ImageView icStatusSuccess;

  /**
   * A ConstraintLayout located by its own ID with findViewById, unlike rootView, which is the view
   * handed to bind(); layoutNRKB is found the same way.
   */
  @NonNull
  public final ConstraintLayout imageStatus;

  @NonNull
  public final ConstraintLayout layoutNRKB;

  @NonNull
  public final TextView tvKorlantas1;

  @NonNull
  public final TextView tvKorlantas2;

  @NonNull
  public final TextView tvNRKB;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Only bind() calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogAddVehicleStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull MaterialButton btnSeeDocuments,
      @NonNull ImageView icKorlantas, @NonNull ImageView icStatusFailed,
      @NonNull ImageView icStatusSuccess, @NonNull ConstraintLayout imageStatus,
      @NonNull ConstraintLayout layoutNRKB, @NonNull TextView tvKorlantas1,
      @NonNull TextView tvKorlantas2, @NonNull TextView tvNRKB, @NonNull TextView tvStatusMessage,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSeeDocuments = btnSeeDocuments;
    this.icKorlantas = icKorlantas;
    this.icStatusFailed = icStatusFailed;
    this.icStatusSuccess = icStatusSuccess;
    this.imageStatus = imageStatus;
    this.layoutNRKB = layoutNRKB;
    this.tvKorlantas1 = tvKorlantas1;
    this.tvKorlantas2 = tvKorlantas2;
    this.tvNRKB = tvNRKB;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVehicleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only lends its layout parameters, and
    // the root is added separately in the next step.
    View root = inflater.inflate(R.layout.dialog_add_vehicle_status, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVehicleStatusBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out with id still set to the ID just searched, so the code after the
    // block knows which view was missing without a separate variable.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSeeDocuments;
      // The cast is checked at run time: a view with this ID of another class throws
      // ClassCastException, which the null check below never sees.
      MaterialButton btnSeeDocuments = (MaterialButton) rootView.findViewById(id);
      if (btnSeeDocuments == null) {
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
      ConstraintLayout imageStatus = (ConstraintLayout) rootView.findViewById(id);
      if (imageStatus == null) {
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

      // The root cast needs the layout's top view to be a ConstraintLayout; a root of another type
      // fails here even after every child was found.
      return new DialogAddVehicleStatusBinding((ConstraintLayout) rootView, btnBack,
          btnSeeDocuments, icKorlantas, icStatusFailed, icStatusSuccess, imageStatus, layoutNRKB,
          tvKorlantas1, tvKorlantas2, tvNRKB, tvStatusMessage, tvStatusTitle);
    }
    // getResourceName gives the full resource name of the first ID that was not found, and that
    // name builds the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the no-vehicle warning dialog layout, exposing its register button, check image, and title
 * and message texts as final fields. Callers can inflate or bind, and both routes run the same
 * ordered lookups in bind. bind either returns a fully populated binding or throws naming the
 * first absent view.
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

public final class DialogNoVehicleRegisterWarningBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvSuccessTitle;

  private DialogNoVehicleRegisterWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull ImageView imgCheck,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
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
  public static DialogNoVehicleRegisterWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoVehicleRegisterWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent shape layout
    // params; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_no_vehicle_register_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoVehicleRegisterWarningBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order: btnRegister, imgCheck, tvSuccessMessage, tvSuccessTitle. If only
    // tvSuccessTitle is absent, three lookups succeed and the fourth break leaves id at
    // R.id.tvSuccessTitle.
    missingId: {
      id = R.id.btnRegister;
      // findViewById searches rootView and its descendants, so the view may sit at any depth in
      // the layout.
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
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

      // The ConstraintLayout cast throws ClassCastException if bind is handed a root of another
      // type.
      return new DialogNoVehicleRegisterWarningBinding((ConstraintLayout) rootView, btnRegister,
          imgCheck, tvSuccessMessage, tvSuccessTitle);
    }
    // A NullPointerException carrying the resource name is thrown instead of returning a binding
    // with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

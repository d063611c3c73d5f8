/*
 * Binds the dialog_information layout under a ConstraintLayout root: a btnBackToHome TextView,
 * three status ImageViews, an imageStatus container and two text fields. The inflate overloads
 * feed bind, which resolves the seven IDs in field order and throws on the first absent one, so a
 * binding exists only when every view was found.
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

public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackToHome;

  @NonNull
  public final ImageView icStatusFailed;

  @NonNull
  public final ImageView icStatusInfo;

  @NonNull
  public final ImageView icStatusSuccess;

  @NonNull
  public final ConstraintLayout imageStatus;

  @NonNull
  public final TextView tvRegisterStnkMessage;

  @NonNull
  public final TextView tvRegisterStnkTitle;

  /**
   * Called only from bind() once all seven views are resolved, so the final fields are never null.
   */
  private DialogInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackToHome, @NonNull ImageView icStatusFailed,
      @NonNull ImageView icStatusInfo, @NonNull ImageView icStatusSuccess,
      @NonNull ConstraintLayout imageStatus, @NonNull TextView tvRegisterStnkMessage,
      @NonNull TextView tvRegisterStnkTitle) {
    this.rootView = rootView;
    this.btnBackToHome = btnBackToHome;
    this.icStatusFailed = icStatusFailed;
    this.icStatusInfo = icStatusInfo;
    this.icStatusSuccess = icStatusSuccess;
    this.imageStatus = imageStatus;
    this.tvRegisterStnkMessage = tvRegisterStnkMessage;
    this.tvRegisterStnkTitle = tvRegisterStnkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, since that would make it return the parent instead of
    // this layout's root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_information, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that, after a break, it still names the view that
    // could not be found.
    missingId: {
      id = R.id.btnBackToHome;
      TextView btnBackToHome = (TextView) rootView.findViewById(id);
      if (btnBackToHome == null) {
        break missingId;
      }

      id = R.id.icStatusFailed;
      ImageView icStatusFailed = (ImageView) rootView.findViewById(id);
      if (icStatusFailed == null) {
        break missingId;
      }

      id = R.id.icStatusInfo;
      // Each cast checks type at run time; a view with this ID that is not an ImageView throws
      // ClassCastException.
      ImageView icStatusInfo = (ImageView) rootView.findViewById(id);
      if (icStatusInfo == null) {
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

      id = R.id.tvRegisterStnkMessage;
      TextView tvRegisterStnkMessage = (TextView) rootView.findViewById(id);
      if (tvRegisterStnkMessage == null) {
        break missingId;
      }

      id = R.id.tvRegisterStnkTitle;
      TextView tvRegisterStnkTitle = (TextView) rootView.findViewById(id);
      if (tvRegisterStnkTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new DialogInformationBinding((ConstraintLayout) rootView, btnBackToHome, icStatusFailed,
          icStatusInfo, icStatusSuccess, imageStatus, tvRegisterStnkMessage, tvRegisterStnkTitle);
    }
    // Reached only after a break; the resource name of the missing ID forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

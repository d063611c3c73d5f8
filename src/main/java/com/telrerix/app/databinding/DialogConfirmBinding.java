/*
 * Binds the dialog_confirm layout under a ConstraintLayout root: two TextView buttons, three
 * status ImageViews, an imageStatus container, and title and message text. bind resolves the eight
 * IDs in field order and throws on the first one missing. The inflate overloads differ only in
 * whether a parent is supplied and whether the root is added to it.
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

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView icStatusFailed;

  @NonNull
  public final ImageView icStatusSuccess;

  @NonNull
  public final ImageView icStatusWarning;

  /**
   * Typed as ConstraintLayout, so the view with this ID in the layout must be one or bind() fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageStatus;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind(), once all eight child lookups have returned non-null views.
   */
  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ImageView icStatusFailed,
      @NonNull ImageView icStatusSuccess, @NonNull ImageView icStatusWarning,
      @NonNull ConstraintLayout imageStatus, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.icStatusFailed = icStatusFailed;
    this.icStatusSuccess = icStatusSuccess;
    this.icStatusWarning = icStatusWarning;
    this.imageStatus = imageStatus;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false for attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; passing the parent here only shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every search means a break leaves it naming the failed lookup. If
    // btnCancel and tvTitle are both absent, for example, the message names btnCancel because it
    // is checked first.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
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

      id = R.id.icStatusWarning;
      ImageView icStatusWarning = (ImageView) rootView.findViewById(id);
      if (icStatusWarning == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ConstraintLayout imageStatus = (ConstraintLayout) rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast demands a ConstraintLayout root; any other root type throws
      // ClassCastException here.
      return new DialogConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          icStatusFailed, icStatusSuccess, icStatusWarning, imageStatus, tvMessage, tvTitle);
    }
    // Only reached via break; the numeric ID is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the logout dialog layout, so callers can reach its two
 * buttons, image and two texts without repeated lookups. Both inflate overloads end in bind, which
 * checks that every required view exists under the root and only then builds the binding. A layout
 * missing any of these views therefore fails at bind time rather than later, at first use.
 * Instances are immutable once built.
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

public final class DialogLogoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ImageView imgLogout;

  @NonNull
  public final TextView tvLogoutMessage;

  @NonNull
  public final TextView tvLogoutTitle;

  private DialogLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnLogout, @NonNull ImageView imgLogout,
      @NonNull TextView tvLogoutMessage, @NonNull TextView tvLogoutTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLogout = btnLogout;
    this.imgLogout = imgLogout;
    this.tvLogoutMessage = tvLogoutMessage;
    this.tvLogoutTitle = tvLogoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves the first missing one in id.
    // For example, if both buttons are found but imgLogout is not, id is R.id.imgLogout.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      MaterialButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.imgLogout;
      ImageView imgLogout = rootView.findViewById(id);
      if (imgLogout == null) {
        break missingId;
      }

      id = R.id.tvLogoutMessage;
      TextView tvLogoutMessage = rootView.findViewById(id);
      if (tvLogoutMessage == null) {
        break missingId;
      }

      id = R.id.tvLogoutTitle;
      TextView tvLogoutTitle = rootView.findViewById(id);
      if (tvLogoutTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogLogoutBinding((ConstraintLayout) rootView, btnCancel, btnLogout, imgLogout,
          tvLogoutMessage, tvLogoutTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_update_profile layout: its root ConstraintLayout
 * plus four TextViews and one ImageView. Both inflate overloads end in bind, which can also be
 * called on a root that was inflated elsewhere. bind builds an instance only when every child id
 * resolves, so no public field of a returned object is null.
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

public final class DialogUpdateProfileBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final TextView btnLater;

  public final TextView btnLengkapiProfile;

  public final ImageView icLengkapiProfile;

  public final TextView tvUpdateProfileMessage;

  public final TextView tvUpdateProfileTitle;

  private DialogUpdateProfileBinding(ConstraintLayout rootView,
      TextView btnLater, TextView btnLengkapiProfile,
      ImageView icLengkapiProfile, TextView tvUpdateProfileMessage,
      TextView tvUpdateProfileTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnLengkapiProfile = btnLengkapiProfile;
    this.icLengkapiProfile = icLengkapiProfile;
    this.tvUpdateProfileMessage = tvUpdateProfileMessage;
    this.tvUpdateProfileTitle = tvUpdateProfileTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  public static DialogUpdateProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the inflated view, not parent, is the
    // one that gets bound. parent only supplies layout params, and attaching is done by hand
    // below. Calling with attachToParent set to true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateProfileBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view, in this
    // order, that was not found.
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = (TextView) rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnLengkapiProfile;
      TextView btnLengkapiProfile = (TextView) rootView.findViewById(id);
      if (btnLengkapiProfile == null) {
        break missingId;
      }

      id = R.id.icLengkapiProfile;
      ImageView icLengkapiProfile = (ImageView) rootView.findViewById(id);
      if (icLengkapiProfile == null) {
        break missingId;
      }

      id = R.id.tvUpdateProfileMessage;
      TextView tvUpdateProfileMessage = (TextView) rootView.findViewById(id);
      if (tvUpdateProfileMessage == null) {
        break missingId;
      }

      id = R.id.tvUpdateProfileTitle;
      TextView tvUpdateProfileTitle = (TextView) rootView.findViewById(id);
      if (tvUpdateProfileTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new DialogUpdateProfileBinding((ConstraintLayout) rootView, btnLater,
          btnLengkapiProfile, icLengkapiProfile, tvUpdateProfileMessage, tvUpdateProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

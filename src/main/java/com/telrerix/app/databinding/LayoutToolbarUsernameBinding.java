/*
 * Wraps the layout_toolbar_username layout: a ConstraintLayout root with a circular avatar, user
 * name, login text, an email verification text and a LinearLayout grouping the user info. The
 * views come either from inflate, which inflates the layout and passes its root to bind, or
 * straight from bind on an existing view. bind searches the root for all five children and builds
 * the binding only when each is found. The first absent one ends binding with an exception naming
 * its ID.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutToolbarUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final TextView tvEmailVerification;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout viewUserInfo;

  private LayoutToolbarUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageUser, @NonNull TextView tvEmailVerification,
      @NonNull TextView tvLogin, @NonNull TextView tvUserName,
      @NonNull LinearLayout viewUserInfo) {
    this.rootView = rootView;
    this.imageUser = imageUser;
    this.tvEmailVerification = tvEmailVerification;
    this.tvLogin = tvLogin;
    this.tvUserName = tvUserName;
    this.viewUserInfo = viewUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_toolbar_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarUsernameBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Because id is updated before each search, a break carries the failing ID out of the block.
      // If only viewUserInfo is missing, four lookups succeed and the message names viewUserInfo.
      id = R.id.imageUser;
      CircleImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.tvEmailVerification;
      TextView tvEmailVerification = rootView.findViewById(id);
      if (tvEmailVerification == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewUserInfo;
      LinearLayout viewUserInfo = rootView.findViewById(id);
      if (viewUserInfo == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, which throws ClassCastException for any other
      // view type.
      return new LayoutToolbarUsernameBinding((ConstraintLayout) rootView, imageUser,
          tvEmailVerification, tvLogin, tvUserName, viewUserInfo);
    }
    // Resolves the ID to its resource name so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

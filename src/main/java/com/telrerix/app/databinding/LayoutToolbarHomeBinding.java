/*
 * Wraps the layout_toolbar_home layout, a Toolbar root holding a user avatar, name and login text,
 * a location block, and notification and back icons. inflate creates the views and hands the root
 * to bind. bind looks up every required child by ID and builds the binding only if all are
 * present; otherwise it throws naming the first missing ID. The public fields give callers direct
 * access to those child views.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView icNotification;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final ConstraintLayout layoutUserLocation;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserName;

  private LayoutToolbarHomeBinding(@NonNull Toolbar rootView, @NonNull ImageView icNotification,
      @NonNull ImageView imageBack, @NonNull ImageView imageLocation,
      @NonNull CircleImageView imageUser, @NonNull LinearLayout layoutUserInfo,
      @NonNull ConstraintLayout layoutUserLocation, @NonNull Toolbar toolbar,
      @NonNull TextView tvLocation, @NonNull TextView tvLogin, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.icNotification = icNotification;
    this.imageBack = imageBack;
    this.imageLocation = imageLocation;
    this.imageUser = imageUser;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserLocation = layoutUserLocation;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
    this.tvLogin = tvLogin;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only supplies layout params, and is then
    // added by hand; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when a break leaves the block, id still holds the
      // ID that failed. For example, if imageBack is absent, the icNotification check has passed,
      // id equals R.id.imageBack, and the exception names that entry.
      id = R.id.icNotification;
      ImageView icNotification = rootView.findViewById(id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageLocation;
      ImageView imageLocation = rootView.findViewById(id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.imageUser;
      CircleImageView imageUser = rootView.findViewById(id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.layoutUserInfo;
      LinearLayout layoutUserInfo = rootView.findViewById(id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutUserLocation;
      ConstraintLayout layoutUserLocation = rootView.findViewById(id);
      if (layoutUserLocation == null) {
        break missingId;
      }

      // The toolbar is not looked up: the root itself is cast, so rootView must be a Toolbar or
      // this throws ClassCastException before the remaining lookups run.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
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

      // Reached only when all nine lookups returned views.
      return new LayoutToolbarHomeBinding((Toolbar) rootView, icNotification, imageBack,
          imageLocation, imageUser, layoutUserInfo, layoutUserLocation, toolbar, tvLocation, tvLogin,
          tvUserName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message gives
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

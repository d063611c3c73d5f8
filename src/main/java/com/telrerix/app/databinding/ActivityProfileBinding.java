/*
 * Binds the profile screen layout: eight TextViews, an ImageView, a CircleImageView, a nested
 * ConstraintLayout, and included loading and toolbar layouts. Callers get an instance from inflate
 * or bind. bind finds each of the thirteen views by id in field order, converts the two includes
 * into their own bindings, and returns the holder only when every lookup succeeded. A single
 * missing view makes bind throw a NullPointerException with that view's resource name, so a partly
 * filled binding is never returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView rather than a button type, so any click handling is set on a plain
   * TextView.
   */
  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextView btnKebijakanPrivasi;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnSyaratKetentuan;

  @NonNull
  public final TextView btnUpdateProfile;

  @NonNull
  public final ImageView icProfile;

  /**
   * CircleImageView from the circleimageview library; the binding only holds it and loads no image
   * into it.
   */
  @NonNull
  public final CircleImageView imageProfile;

  /**
   * Nested ConstraintLayout found by id, distinct from the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutForm;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvGreetingTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Receives views that bind has already checked for null. The parameter order must match the call
   * at the end of bind: several neighbours share the TextView type, so swapping two of them would
   * still compile but wire the wrong views.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChangePassword, @NonNull TextView btnKebijakanPrivasi,
      @NonNull TextView btnLogout, @NonNull TextView btnSyaratKetentuan,
      @NonNull TextView btnUpdateProfile, @NonNull ImageView icProfile,
      @NonNull CircleImageView imageProfile, @NonNull ConstraintLayout layoutForm,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextView tvGreetingTitle, @NonNull TextView tvNameTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnKebijakanPrivasi = btnKebijakanPrivasi;
    this.btnLogout = btnLogout;
    this.btnSyaratKetentuan = btnSyaratKetentuan;
    this.btnUpdateProfile = btnUpdateProfile;
    this.icProfile = icProfile;
    this.imageProfile = imageProfile;
    this.layoutForm = layoutForm;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.tvGreetingTitle = tvGreetingTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when asked; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnChangePassword;
      TextView btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btnKebijakanPrivasi;
      TextView btnKebijakanPrivasi = rootView.findViewById(id);
      if (btnKebijakanPrivasi == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSyaratKetentuan;
      TextView btnSyaratKetentuan = rootView.findViewById(id);
      if (btnSyaratKetentuan == null) {
        break missingId;
      }

      id = R.id.btnUpdateProfile;
      TextView btnUpdateProfile = rootView.findViewById(id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      id = R.id.icProfile;
      ImageView icProfile = rootView.findViewById(id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      CircleImageView imageProfile = rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      ConstraintLayout layoutForm = rootView.findViewById(id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // The loading include is checked for null first, and only then handed to
      // LayoutLoadingBinding.bind for its inner views.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // A view missing inside the toolbar include surfaces from this nested bind, not from the
      // missing-id path below.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tvGreetingTitle;
      TextView tvGreetingTitle = rootView.findViewById(id);
      if (tvGreetingTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = rootView.findViewById(id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout; argument order
      // follows the constructor exactly.
      return new ActivityProfileBinding((ConstraintLayout) rootView, btnChangePassword,
          btnKebijakanPrivasi, btnLogout, btnSyaratKetentuan, btnUpdateProfile, icProfile,
          imageProfile, layoutForm, binding_layoutLoading, binding_layoutToolbar, tvGreetingTitle,
          tvNameTitle, tvVersion);
    }
    // With thirteen lookups in order, only the first missing view is named; fixing it may reveal
    // another on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

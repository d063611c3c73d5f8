/*
 * Holds typed references to the views of the activity_update_profile layout and builds them from
 * an inflated or existing view tree. Both inflate methods end in bind. bind looks up each required
 * ID under the root, stops at the first one that is absent, and hands the found views to the
 * private constructor. The toolbar and loading areas come from included layouts, so they are
 * exposed as their own binding objects rather than as raw views. Every field is final, so an
 * instance keeps the same views for its whole life.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class ActivityUpdateProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddProfileImage;

  @NonNull
  public final ImageButton btnEditEmail;

  @NonNull
  public final ImageButton btnEditName;

  @NonNull
  public final ImageButton btnEditPhone;

  @NonNull
  public final MaterialButton btnResendVerifyEmail;

  @NonNull
  public final View divEKTP;

  @NonNull
  public final View divEmail;

  @NonNull
  public final View divName;

  @NonNull
  public final View divPhone;

  @NonNull
  public final ConstraintLayout groupEditEmail;

  @NonNull
  public final ConstraintLayout groupVerifiedEmail;

  @NonNull
  public final ImageView icProfile;

  /**
   * Typed as the CircleImageView library class, so the layout must declare that class (or a
   * subclass) under imageProfile or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView labelektp;

  /**
   * Binding object for the included loading layout, built by LayoutLoadingBinding.bind from the
   * view found under R.id.layoutLoading; its child views are reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * Binding object for the included toolbar layout, built the same way from the view under
   * R.id.layoutToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvEKTP;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotVerifiedEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVerifiedEmail;

  @NonNull
  public final TextView tvVerifiedNik;

  @NonNull
  public final TextView tvVerifiedPhone;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up view
   * is non-null; the constructor stores the references without further checks.
   */
  private ActivityUpdateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddProfileImage, @NonNull ImageButton btnEditEmail,
      @NonNull ImageButton btnEditName, @NonNull ImageButton btnEditPhone,
      @NonNull MaterialButton btnResendVerifyEmail, @NonNull View divEKTP, @NonNull View divEmail,
      @NonNull View divName, @NonNull View divPhone, @NonNull ConstraintLayout groupEditEmail,
      @NonNull ConstraintLayout groupVerifiedEmail, @NonNull ImageView icProfile,
      @NonNull CircleImageView imageProfile, @NonNull TextView labelEmail,
      @NonNull TextView labelName, @NonNull TextView labelPhone, @NonNull TextView labelektp,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextView tvEKTP, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvNotVerifiedEmail, @NonNull TextView tvPhone,
      @NonNull TextView tvVerifiedEmail, @NonNull TextView tvVerifiedNik,
      @NonNull TextView tvVerifiedPhone) {
    this.rootView = rootView;
    this.btnAddProfileImage = btnAddProfileImage;
    this.btnEditEmail = btnEditEmail;
    this.btnEditName = btnEditName;
    this.btnEditPhone = btnEditPhone;
    this.btnResendVerifyEmail = btnResendVerifyEmail;
    this.divEKTP = divEKTP;
    this.divEmail = divEmail;
    this.divName = divName;
    this.divPhone = divPhone;
    this.groupEditEmail = groupEditEmail;
    this.groupVerifiedEmail = groupVerifiedEmail;
    this.icProfile = icProfile;
    this.imageProfile = imageProfile;
    this.labelEmail = labelEmail;
    this.labelName = labelName;
    this.labelPhone = labelPhone;
    this.labelektp = labelektp;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.tvEKTP = tvEKTP;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvNotVerifiedEmail = tvNotVerifiedEmail;
    this.tvPhone = tvPhone;
    this.tvVerifiedEmail = tvVerifiedEmail;
    this.tvVerifiedNik = tvVerifiedNik;
    this.tvVerifiedPhone = tvVerifiedPhone;
  }

  /**
   * Returns the root that bind received, without looking it up again, typed as the layout's
   * top-level ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent;
   * this fits a root handed straight to setContentView.
   */
  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that match that parent, while
   * attachToRoot stays false so inflate returns the layout's own root rather than the parent.
   */
  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_profile, parent, false);
    // Attachment is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives freshly inflated views the same missing-view checks as views
    // bound from an existing tree.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and casts it to the type its field declares; a
   * view of a different type raises ClassCastException at that cast. Because the first absent ID
   * ends the scan, when several views are missing only the earliest one in this order is reported.
   */
  @NonNull
  public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // Each step assigns id before calling findViewById, so after a break, id still holds the ID
    // that came back null. Reaching the return inside the block skips the throw below.
    missingId: {
      id = R.id.btnAddProfileImage;
      ImageView btnAddProfileImage = (ImageView) rootView.findViewById(id);
      if (btnAddProfileImage == null) {
        break missingId;
      }

      id = R.id.btnEditEmail;
      ImageButton btnEditEmail = (ImageButton) rootView.findViewById(id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      ImageButton btnEditName = (ImageButton) rootView.findViewById(id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btnEditPhone;
      ImageButton btnEditPhone = (ImageButton) rootView.findViewById(id);
      if (btnEditPhone == null) {
        break missingId;
      }

      id = R.id.btnResendVerifyEmail;
      MaterialButton btnResendVerifyEmail = (MaterialButton) rootView.findViewById(id);
      if (btnResendVerifyEmail == null) {
        break missingId;
      }

      id = R.id.divEKTP;
      // The divider views are kept as plain View with no cast, so any view class satisfies these
      // IDs.
      View divEKTP = rootView.findViewById(id);
      if (divEKTP == null) {
        break missingId;
      }

      id = R.id.divEmail;
      View divEmail = rootView.findViewById(id);
      if (divEmail == null) {
        break missingId;
      }

      id = R.id.divName;
      View divName = rootView.findViewById(id);
      if (divName == null) {
        break missingId;
      }

      id = R.id.divPhone;
      View divPhone = rootView.findViewById(id);
      if (divPhone == null) {
        break missingId;
      }

      id = R.id.groupEditEmail;
      ConstraintLayout groupEditEmail = (ConstraintLayout) rootView.findViewById(id);
      if (groupEditEmail == null) {
        break missingId;
      }

      id = R.id.groupVerifiedEmail;
      ConstraintLayout groupVerifiedEmail = (ConstraintLayout) rootView.findViewById(id);
      if (groupVerifiedEmail == null) {
        break missingId;
      }

      id = R.id.icProfile;
      ImageView icProfile = (ImageView) rootView.findViewById(id);
      if (icProfile == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      CircleImageView imageProfile = (CircleImageView) rootView.findViewById(id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.labelEmail;
      TextView labelEmail = (TextView) rootView.findViewById(id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = (TextView) rootView.findViewById(id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelPhone;
      TextView labelPhone = (TextView) rootView.findViewById(id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.labelektp;
      TextView labelektp = (TextView) rootView.findViewById(id);
      if (labelektp == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // An include's root is looked up as a plain View, because its concrete type belongs to the
      // included layout rather than to this one.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The wrapped binding is what gets stored, so the include's own required children are
      // resolved here as well.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Same pattern as the loading include: find the include root, then wrap it in its own
      // binding.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tvEKTP;
      TextView tvEKTP = (TextView) rootView.findViewById(id);
      if (tvEKTP == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotVerifiedEmail;
      TextView tvNotVerifiedEmail = (TextView) rootView.findViewById(id);
      if (tvNotVerifiedEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvVerifiedEmail;
      TextView tvVerifiedEmail = (TextView) rootView.findViewById(id);
      if (tvVerifiedEmail == null) {
        break missingId;
      }

      id = R.id.tvVerifiedNik;
      TextView tvVerifiedNik = (TextView) rootView.findViewById(id);
      if (tvVerifiedNik == null) {
        break missingId;
      }

      id = R.id.tvVerifiedPhone;
      TextView tvVerifiedPhone = (TextView) rootView.findViewById(id);
      if (tvVerifiedPhone == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even after every child was found.
      return new ActivityUpdateProfileBinding((ConstraintLayout) rootView, btnAddProfileImage,
          btnEditEmail, btnEditName, btnEditPhone, btnResendVerifyEmail, divEKTP, divEmail, divName,
          divPhone, groupEditEmail, groupVerifiedEmail, icProfile, imageProfile, labelEmail,
          labelName, labelPhone, labelektp, binding_layoutLoading, binding_layoutToolbar, tvEKTP,
          tvEmail, tvName, tvNotVerifiedEmail, tvPhone, tvVerifiedEmail, tvVerifiedNik,
          tvVerifiedPhone);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a missing
    // tvName produces a message ending in id/tvName instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned: the caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

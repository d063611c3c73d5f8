/*
 * Binds the activity_info_samsat layout, exposing typed fields for the location-permission area
 * (its container, text and activate button), a map image, the samsat list and the nested loading
 * and toolbar bindings. Both inflate overloads create the tree and pass it to bind. bind looks up
 * the seven children in declaration order and builds the binding only when every one is present.
 * Any single absent view aborts the whole bind with a NullPointerException naming it, so callers
 * never receive a partly filled binding. Fields are final and assigned once in the private
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityInfoSamsatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnActivateLocation;

  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutPermissionLocation;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvSamsat;

  @NonNull
  public final TextView tvActivateLocation;

  private ActivityInfoSamsatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnActivateLocation, @NonNull ImageView imageMap,
      @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ConstraintLayout layoutPermissionLocation,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RecyclerView rvSamsat,
      @NonNull TextView tvActivateLocation) {
    this.rootView = rootView;
    this.btnActivateLocation = btnActivateLocation;
    this.imageMap = imageMap;
    this.layoutLoading = layoutLoading;
    this.layoutPermissionLocation = layoutPermissionLocation;
    this.layoutToolbar = layoutToolbar;
    this.rvSamsat = rvSamsat;
    this.tvActivateLocation = tvActivateLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoSamsatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoSamsatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; parent only provides matching layout params, and
    // addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_info_samsat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoSamsatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Seven lookups run in order, each reassigning id before it searches, so a break always leaves
    // id on the view that was just found absent.
    missingId: {
      id = R.id.btnActivateLocation;
      TextView btnActivateLocation = rootView.findViewById(id);
      if (btnActivateLocation == null) {
        break missingId;
      }

      id = R.id.imageMap;
      ImageView imageMap = rootView.findViewById(id);
      if (imageMap == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading include becomes its own binding here, so its inner checks run before
      // layoutPermissionLocation is searched.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutPermissionLocation;
      // This container is typed as ConstraintLayout, so the view found under this id must be one,
      // or the assignment fails with ClassCastException.
      ConstraintLayout layoutPermissionLocation = rootView.findViewById(id);
      if (layoutPermissionLocation == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound only after the permission container has been found, keeping
      // the error order fixed.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rvSamsat;
      RecyclerView rvSamsat = rootView.findViewById(id);
      if (rvSamsat == null) {
        break missingId;
      }

      id = R.id.tvActivateLocation;
      TextView tvActivateLocation = rootView.findViewById(id);
      if (tvActivateLocation == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded; the only remaining failure is a
      // root that is not a ConstraintLayout.
      return new ActivityInfoSamsatBinding((ConstraintLayout) rootView, btnActivateLocation,
          imageMap, binding_layoutLoading, layoutPermissionLocation, binding_layoutToolbar,
          rvSamsat, tvActivateLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only rvSamsat is absent, the six earlier lookups succeed, id is left on
    // rvSamsat, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_epengesahan_detail layout, whose root is a SwipeRefreshLayout, to typed
 * fields. inflate inflates the layout without attaching it, adds it to the parent only on request,
 * and then calls bind. bind looks up each child id under the root in a fixed order. Three included
 * views are turned into nested bindings: LayoutDetailVehicleBinding, LayoutLoadingBinding and
 * LayoutSignalRotateoBinding. Their inner views are reached through those objects. The private
 * constructor runs only after every lookup succeeds, so no field of a built binding is null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentEpengesahanDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageQRCode;

  @NonNull
  public final ConstraintLayout layoutDetail;

  /**
   * This is a nested binding over the view with id layoutDetailVehicle. Callers reach that view's
   * children through it, not through fields of this class.
   */
  @NonNull
  public final LayoutDetailVehicleBinding layoutDetailVehicle;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutSignalRotateoBinding layoutSignalRotateo;

  /**
   * This holds the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView tvInfoQRCode;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentEpengesahanDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnDownload, @NonNull View divider, @NonNull ImageView imageQRCode,
      @NonNull ConstraintLayout layoutDetail,
      @NonNull LayoutDetailVehicleBinding layoutDetailVehicle,
      @NonNull ConstraintLayout layoutImage, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutSignalRotateoBinding layoutSignalRotateo,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView tvInfoQRCode,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.divider = divider;
    this.imageQRCode = imageQRCode;
    this.layoutDetail = layoutDetail;
    this.layoutDetailVehicle = layoutDetailVehicle;
    this.layoutImage = layoutImage;
    this.layoutLoading = layoutLoading;
    this.layoutSignalRotateo = layoutSignalRotateo;
    this.pullToRefresh = pullToRefresh;
    this.tvInfoQRCode = tvInfoQRCode;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpengesahanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpengesahanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params for the root without
    // adding it. When called from the one-argument overload, the parent is null and no such params
    // are applied.
    View root = inflater.inflate(R.layout.fragment_epengesahan_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpengesahanDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // Checks run in field order and stop at the first failure. For example, if both divider and
    // tvTitle are absent, the exception names divider.
    missingId: {
      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageQRCode;
      ImageView imageQRCode = rootView.findViewById(id);
      if (imageQRCode == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      ConstraintLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutDetailVehicle;
      View layoutDetailVehicle = rootView.findViewById(id);
      if (layoutDetailVehicle == null) {
        break missingId;
      }
      // The included view is handed to LayoutDetailVehicleBinding.bind, so any lookups inside it
      // are that class's concern.
      LayoutDetailVehicleBinding binding_layoutDetailVehicle = LayoutDetailVehicleBinding.bind(layoutDetailVehicle);

      id = R.id.layoutImage;
      ConstraintLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutSignalRotateo;
      View layoutSignalRotateo = rootView.findViewById(id);
      if (layoutSignalRotateo == null) {
        break missingId;
      }
      LayoutSignalRotateoBinding binding_layoutSignalRotateo = LayoutSignalRotateoBinding.bind(layoutSignalRotateo);

      // The cast happens between lookups, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException before the three TextViews below are checked.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvInfoQRCode;
      TextView tvInfoQRCode = rootView.findViewById(id);
      if (tvInfoQRCode == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEpengesahanDetailBinding((SwipeRefreshLayout) rootView, btnDownload,
          divider, imageQRCode, layoutDetail, binding_layoutDetailVehicle, layoutImage,
          binding_layoutLoading, binding_layoutSignalRotateo, pullToRefresh, tvInfoQRCode,
          tvInfoTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_etbpkp_detail layout, rooted at a SwipeRefreshLayout, to typed fields.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, and calls
 * bind. bind resolves each required id under the root in a fixed order. It wraps three included
 * views in nested bindings: LayoutDetailVehicleBinding, LayoutLoadingBinding and
 * LayoutSignalRotateoBinding. It reuses the root as pullToRefresh and constructs the object only
 * if nothing is missing. No state is kept beyond these final references.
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

public final class FragmentEtbpkpDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageEtbpkpPreview;

  @NonNull
  public final ConstraintLayout layoutDetail;

  /**
   * This is a nested binding for the included view with id layoutDetailVehicle. Its inner views
   * are accessed through it.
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
   * This is the root view itself, assigned by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentEtbpkpDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnDownload, @NonNull View divider, @NonNull ImageView imageEtbpkpPreview,
      @NonNull ConstraintLayout layoutDetail,
      @NonNull LayoutDetailVehicleBinding layoutDetailVehicle,
      @NonNull ConstraintLayout layoutImage, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutSignalRotateoBinding layoutSignalRotateo,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.divider = divider;
    this.imageEtbpkpPreview = imageEtbpkpPreview;
    this.layoutDetail = layoutDetail;
    this.layoutDetailVehicle = layoutDetailVehicle;
    this.layoutImage = layoutImage;
    this.layoutLoading = layoutLoading;
    this.layoutSignalRotateo = layoutSignalRotateo;
    this.pullToRefresh = pullToRefresh;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtbpkpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtbpkpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but the root is not attached to it
    // by this call. The attachment decision is the explicit check that follows.
    View root = inflater.inflate(R.layout.fragment_etbpkp_detail, parent, false);
    if (attachToParent) {
      // A true flag combined with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtbpkpDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    // The first missing id stops the checks. For example, if imageEtbpkpPreview and tvInfoTitle
    // are both absent, the message names imageEtbpkpPreview.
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

      id = R.id.imageEtbpkpPreview;
      ImageView imageEtbpkpPreview = rootView.findViewById(id);
      if (imageEtbpkpPreview == null) {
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
      // Wrapping the included view here means a caller reaches its children through
      // binding.layoutLoading.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutSignalRotateo;
      View layoutSignalRotateo = rootView.findViewById(id);
      if (layoutSignalRotateo == null) {
        break missingId;
      }
      LayoutSignalRotateoBinding binding_layoutSignalRotateo = LayoutSignalRotateoBinding.bind(layoutSignalRotateo);

      // The cast sits in the middle of the checks, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException before tvInfoTitle and tvTitle are looked up.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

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

      return new FragmentEtbpkpDetailBinding((SwipeRefreshLayout) rootView, btnDownload, divider,
          imageEtbpkpPreview, layoutDetail, binding_layoutDetailVehicle, layoutImage,
          binding_layoutLoading, binding_layoutSignalRotateo, pullToRefresh, tvInfoTitle, tvTitle);
    }
    // The numeric id is converted to its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

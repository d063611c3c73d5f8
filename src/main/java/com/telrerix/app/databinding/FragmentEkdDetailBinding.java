/*
 * Wraps an inflated fragment_ekd_detail view tree so callers reach its child views through typed
 * final fields instead of repeated lookups. A caller either uses inflate, which inflates the
 * layout and hands the root to bind, or calls bind on a view it already holds. bind looks up each
 * required id under the root and wraps the included loading view in its own LayoutLoadingBinding.
 * It reuses the root itself as pullToRefresh and calls the private constructor only once every
 * lookup has succeeded. The instance keeps no other state.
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

public final class FragmentEkdDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView imageEKDPreview;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking up a
   * child. Refresh listeners set here act on the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final TextView tvTitle;

  private FragmentEkdDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnDownload, @NonNull ImageView imageEKDPreview,
      @NonNull ConstraintLayout layoutImage, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imageEKDPreview = imageEKDPreview;
    this.layoutImage = layoutImage;
    this.layoutLoading = layoutLoading;
    this.pullToRefresh = pullToRefresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEkdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEkdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and adding the root
    // to it is left to the check below. From the one-argument overload the parent is null, so the
    // root gets no parent-derived params.
    View root = inflater.inflate(R.layout.fragment_ekd_detail, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEkdDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.btnDownload;
      TextView btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imageEKDPreview;
      ImageView imageEKDPreview = rootView.findViewById(id);
      if (imageEKDPreview == null) {
        break missingId;
      }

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

      // This cast runs before tvTitle is checked, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException even when tvTitle is also absent.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentEkdDetailBinding((SwipeRefreshLayout) rootView, btnDownload,
          imageEKDPreview, layoutImage, binding_layoutLoading, pullToRefresh, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

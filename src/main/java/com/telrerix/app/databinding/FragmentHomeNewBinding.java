/*
 * Collects typed references to the views of the fragment_home_new layout. That layout is a
 * CoordinatorLayout-rooted screen with a pull-to-refresh container, a nested scroll view, three
 * RecyclerViews, two shimmer placeholders and three included sub-layouts. Either inflate overload
 * builds the tree and passes its root to bind. bind looks up each ID in a fixed order, wraps the
 * included layouts in their own binding objects and hands all results to the private constructor.
 * An instance is created only after every lookup succeeds, so each public field is non-null. A
 * missing view ends binding with a NullPointerException naming the ID, and getRoot returns the
 * CoordinatorLayout.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.signal.id.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts the view it receives to
   * CoordinatorLayout before it is stored here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAddVehicle;

  @NonNull
  public final TextView btnNewsAll;

  /**
   * div and viewUpNewsAll are typed as plain View, so only View methods such as visibility and
   * click listeners are available on them without a cast.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ImageView icKorlantas;

  @NonNull
  public final ImageView ivCekRanmor;

  @NonNull
  public final CardView layoutDaftarKendaraan;

  @NonNull
  public final LinearLayout layoutInfoandnews;

  @NonNull
  public final CardView layoutInformasi;

  /**
   * layoutLoading, layoutServices and layoutToolbar hold bindings of included layouts rather than
   * views; their inner views are reached through those objects.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutNRKB;

  /**
   * Bound with LayoutMainServicesNewBinding, a different class from the one FragmentHomeBinding
   * uses for its layoutServices ID; the toolbar field likewise uses LayoutToolbarHomeBinding.
   */
  @NonNull
  public final LayoutMainServicesNewBinding layoutServices;

  @NonNull
  public final LayoutToolbarHomeBinding layoutToolbar;

  @NonNull
  public final NestedScrollView nsvHome;

  /**
   * A SwipeRefreshLayout, whose refresh listener and spinner state callers control through this
   * reference.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvInformations;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvVehicles;

  /**
   * shimmerViewInfo and shimmerViewNews are separate ShimmerFrameLayout fields, so the information
   * and news placeholders can be started and stopped independently.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewInfo;

  @NonNull
  public final ShimmerFrameLayout shimmerViewNews;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvKendaraanTitle;

  @NonNull
  public final TextView tvKorlantas1;

  @NonNull
  public final TextView tvKorlantas2;

  @NonNull
  public final TextView tvNRKB;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * A ViewSwitcher holds two children and shows one at a time, so callers flip between them with
   * showNext or setDisplayedChild.
   */
  @NonNull
  public final ViewSwitcher vehicleSwitcher;

  @NonNull
  public final LinearLayout viewCaraBayar;

  @NonNull
  public final LinearLayout viewFAQ;

  @NonNull
  public final LinearLayout viewInfoSamsat;

  @NonNull
  public final LinearLayout viewPeraturan;

  @NonNull
  public final View viewUpNewsAll;

  /**
   * Private constructor whose only caller is bind; it receives the views in the same order the
   * lookups run.
   */
  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAddVehicle, @NonNull TextView btnNewsAll, @NonNull View div,
      @NonNull ImageView icKorlantas, @NonNull ImageView ivCekRanmor,
      @NonNull CardView layoutDaftarKendaraan, @NonNull LinearLayout layoutInfoandnews,
      @NonNull CardView layoutInformasi, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ConstraintLayout layoutNRKB, @NonNull LayoutMainServicesNewBinding layoutServices,
      @NonNull LayoutToolbarHomeBinding layoutToolbar, @NonNull NestedScrollView nsvHome,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvInformations,
      @NonNull RecyclerView rvNews, @NonNull RecyclerView rvVehicles,
      @NonNull ShimmerFrameLayout shimmerViewInfo, @NonNull ShimmerFrameLayout shimmerViewNews,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvKendaraanTitle,
      @NonNull TextView tvKorlantas1, @NonNull TextView tvKorlantas2, @NonNull TextView tvNRKB,
      @NonNull TextView tvNewsTitle, @NonNull ViewSwitcher vehicleSwitcher,
      @NonNull LinearLayout viewCaraBayar, @NonNull LinearLayout viewFAQ,
      @NonNull LinearLayout viewInfoSamsat, @NonNull LinearLayout viewPeraturan,
      @NonNull View viewUpNewsAll) {
    this.rootView = rootView;
    this.btnAddVehicle = btnAddVehicle;
    this.btnNewsAll = btnNewsAll;
    this.div = div;
    this.icKorlantas = icKorlantas;
    this.ivCekRanmor = ivCekRanmor;
    this.layoutDaftarKendaraan = layoutDaftarKendaraan;
    this.layoutInfoandnews = layoutInfoandnews;
    this.layoutInformasi = layoutInformasi;
    this.layoutLoading = layoutLoading;
    this.layoutNRKB = layoutNRKB;
    this.layoutServices = layoutServices;
    this.layoutToolbar = layoutToolbar;
    this.nsvHome = nsvHome;
    this.pullToRefresh = pullToRefresh;
    this.rvInformations = rvInformations;
    this.rvNews = rvNews;
    this.rvVehicles = rvVehicles;
    this.shimmerViewInfo = shimmerViewInfo;
    this.shimmerViewNews = shimmerViewNews;
    this.tvInfoTitle = tvInfoTitle;
    this.tvKendaraanTitle = tvKendaraanTitle;
    this.tvKorlantas1 = tvKorlantas1;
    this.tvKorlantas2 = tvKorlantas2;
    this.tvNRKB = tvNRKB;
    this.tvNewsTitle = tvNewsTitle;
    this.vehicleSwitcher = vehicleSwitcher;
    this.viewCaraBayar = viewCaraBayar;
    this.viewFAQ = viewFAQ;
    this.viewInfoSamsat = viewInfoSamsat;
    this.viewPeraturan = viewPeraturan;
    this.viewUpNewsAll = viewUpNewsAll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout's own root, which bind needs
    // for its cast; the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id before calling findViewById, so when break leaves the block id names
    // exactly the missing view. For example, if tvNRKB is absent, every earlier lookup succeeded,
    // id holds R.id.tvNRKB and the later lookups never run.
    missingId: {
      id = R.id.btnAddVehicle;
      MaterialButton btnAddVehicle = rootView.findViewById(id);
      if (btnAddVehicle == null) {
        break missingId;
      }

      id = R.id.btnNewsAll;
      TextView btnNewsAll = rootView.findViewById(id);
      if (btnNewsAll == null) {
        break missingId;
      }

      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.icKorlantas;
      ImageView icKorlantas = rootView.findViewById(id);
      if (icKorlantas == null) {
        break missingId;
      }

      id = R.id.ivCekRanmor;
      ImageView ivCekRanmor = rootView.findViewById(id);
      if (ivCekRanmor == null) {
        break missingId;
      }

      id = R.id.layoutDaftarKendaraan;
      CardView layoutDaftarKendaraan = rootView.findViewById(id);
      if (layoutDaftarKendaraan == null) {
        break missingId;
      }

      // The resource entry is layout_infoandnews while the field is layoutInfoandnews; an error
      // message uses the entry name, so search the layout for the underscore form.
      id = R.id.layout_infoandnews;
      LinearLayout layoutInfoandnews = rootView.findViewById(id);
      if (layoutInfoandnews == null) {
        break missingId;
      }

      id = R.id.layoutInformasi;
      CardView layoutInformasi = rootView.findViewById(id);
      if (layoutInformasi == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Binding the included layout runs its own bind, so a missing view inside the loading layout
      // throws from there before the rest of these lookups happen.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutNRKB;
      ConstraintLayout layoutNRKB = rootView.findViewById(id);
      if (layoutNRKB == null) {
        break missingId;
      }

      id = R.id.layoutServices;
      View layoutServices = rootView.findViewById(id);
      if (layoutServices == null) {
        break missingId;
      }
      LayoutMainServicesNewBinding binding_layoutServices = LayoutMainServicesNewBinding.bind(layoutServices);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarHomeBinding binding_layoutToolbar = LayoutToolbarHomeBinding.bind(layoutToolbar);

      id = R.id.nsvHome;
      NestedScrollView nsvHome = rootView.findViewById(id);
      if (nsvHome == null) {
        break missingId;
      }

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = rootView.findViewById(id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.rvInformations;
      RecyclerView rvInformations = rootView.findViewById(id);
      if (rvInformations == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rvVehicles;
      RecyclerView rvVehicles = rootView.findViewById(id);
      if (rvVehicles == null) {
        break missingId;
      }

      // Entries shimmer_viewInfo and shimmer_viewNews map to the camel-case fields shimmerViewInfo
      // and shimmerViewNews; error messages show the underscore form.
      id = R.id.shimmer_viewInfo;
      ShimmerFrameLayout shimmerViewInfo = rootView.findViewById(id);
      if (shimmerViewInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_viewNews;
      ShimmerFrameLayout shimmerViewNews = rootView.findViewById(id);
      if (shimmerViewNews == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvKendaraanTitle;
      TextView tvKendaraanTitle = rootView.findViewById(id);
      if (tvKendaraanTitle == null) {
        break missingId;
      }

      id = R.id.tvKorlantas1;
      TextView tvKorlantas1 = rootView.findViewById(id);
      if (tvKorlantas1 == null) {
        break missingId;
      }

      id = R.id.tvKorlantas2;
      TextView tvKorlantas2 = rootView.findViewById(id);
      if (tvKorlantas2 == null) {
        break missingId;
      }

      id = R.id.tvNRKB;
      TextView tvNRKB = rootView.findViewById(id);
      if (tvNRKB == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.vehicleSwitcher;
      ViewSwitcher vehicleSwitcher = rootView.findViewById(id);
      if (vehicleSwitcher == null) {
        break missingId;
      }

      id = R.id.viewCaraBayar;
      LinearLayout viewCaraBayar = rootView.findViewById(id);
      if (viewCaraBayar == null) {
        break missingId;
      }

      id = R.id.viewFAQ;
      LinearLayout viewFAQ = rootView.findViewById(id);
      if (viewFAQ == null) {
        break missingId;
      }

      id = R.id.viewInfoSamsat;
      LinearLayout viewInfoSamsat = rootView.findViewById(id);
      if (viewInfoSamsat == null) {
        break missingId;
      }

      id = R.id.viewPeraturan;
      LinearLayout viewPeraturan = rootView.findViewById(id);
      if (viewPeraturan == null) {
        break missingId;
      }

      id = R.id.viewUpNewsAll;
      View viewUpNewsAll = rootView.findViewById(id);
      if (viewUpNewsAll == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup has passed; a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, btnAddVehicle, btnNewsAll,
          div, icKorlantas, ivCekRanmor, layoutDaftarKendaraan, layoutInfoandnews, layoutInformasi,
          binding_layoutLoading, layoutNRKB, binding_layoutServices, binding_layoutToolbar,
          nsvHome, pullToRefresh, rvInformations, rvNews, rvVehicles, shimmerViewInfo,
          shimmerViewNews, tvInfoTitle, tvKendaraanTitle, tvKorlantas1, tvKorlantas2, tvNRKB,
          tvNewsTitle, vehicleSwitcher, viewCaraBayar, viewFAQ, viewInfoSamsat, viewPeraturan,
          viewUpNewsAll);
    }
    // getResourceName yields a package:id/entry name, so a missing viewPeraturan gives the message
    // prefix followed by a name ending in :id/viewPeraturan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

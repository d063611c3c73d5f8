/*
 * Binds the transaction list layout, whose SwipeRefreshLayout root holds a tab strip, a
 * RecyclerView and two included layouts. bind wraps each include in its own binding class and
 * checks the remaining ids in order, throwing with the name of the first one absent. The
 * pull-to-refresh field is the root itself, so the root must be a SwipeRefreshLayout for binding
 * to succeed.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.signal.id.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTransactionListBinding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView rvTransactionList;

  @NonNull
  public final TabLayout tbTransaction;

  private FragmentTransactionListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull SwipeRefreshLayout pullToRefresh, @NonNull RecyclerView rvTransactionList,
      @NonNull TabLayout tbTransaction) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.pullToRefresh = pullToRefresh;
    this.rvTransactionList = rvTransactionList;
    this.tbTransaction = tbTransaction;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated SwipeRefreshLayout that bind
    // expects; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.layoutLoading;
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
      // Second include, wrapped in LayoutToolbarBinding only after its null check.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      // No lookup or null check here: the root is cast directly, so id still holds
      // R.id.layoutToolbar, and a root of another type throws ClassCastException rather than the
      // missing-view exception.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.rvTransactionList;
      RecyclerView rvTransactionList = rootView.findViewById(id);
      if (rvTransactionList == null) {
        break missingId;
      }

      id = R.id.tbTransaction;
      TabLayout tbTransaction = rootView.findViewById(id);
      if (tbTransaction == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as pullToRefresh.
      return new FragmentTransactionListBinding((SwipeRefreshLayout) rootView, binding_layoutLoading,
          binding_layoutToolbar, pullToRefresh, rvTransactionList, tbTransaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

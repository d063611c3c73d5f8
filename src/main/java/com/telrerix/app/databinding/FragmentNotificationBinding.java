/*
 * Wraps an inflated fragment_notification layout, giving typed access to its root
 * ConstraintLayout, a RecyclerView and a SwipeRefreshLayout. Inflation funnels into bind, which
 * looks up both children by ID in a fixed order and throws a NullPointerException naming the first
 * one missing, so a returned binding has every field set.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNotifications, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off even when requested; the parent still shapes the root's layout
    // params, and the root is added below only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view not found; if
    // rvNotifications is missing, swipeRefresh is never searched.
    missingId: {
      id = R.id.rvNotifications;
      RecyclerView rvNotifications = rootView.findViewById(id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentNotificationBinding((ConstraintLayout) rootView, rvNotifications,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

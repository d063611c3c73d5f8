/*
 * Binds the notification screen layout, made of two included layouts (loading and toolbar), a
 * FragmentContainerView and a TabLayout. Both inflate overloads end in bind, which resolves the
 * views by id in a fixed order and wraps each include in its own binding. It returns only when all
 * four were found; otherwise it throws a NullPointerException with the resource name of the first
 * one absent.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.signal.id.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Container for this screen's fragments; nothing here connects it to the tabs, so that wiring is
   * the caller's job.
   */
  @NonNull
  public final FragmentContainerView notificationHost;

  @NonNull
  public final TabLayout tbNotification;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull FragmentContainerView notificationHost, @NonNull TabLayout tbNotification) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.notificationHost = notificationHost;
    this.tbNotification = tbNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the root is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The nested bind may itself throw for a view missing inside the loading include, before the
      // toolbar is even checked.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Same two-step pattern as the loading include: null check on the include view, then a
      // binding over its children.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.notificationHost;
      FragmentContainerView notificationHost = rootView.findViewById(id);
      if (notificationHost == null) {
        break missingId;
      }

      id = R.id.tbNotification;
      TabLayout tbNotification = rootView.findViewById(id);
      if (tbNotification == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; another root type fails with
      // ClassCastException.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, binding_layoutLoading,
          binding_layoutToolbar, notificationHost, tbNotification);
    }
    // Reports the first missing view by resource name; later views in the order are never checked
    // once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottomsheet_dialog_notification layout: a close button, an image card with a drag
 * handle and notification image, a title, a message, a scroll area, a toolbar, and an included
 * loading layout. Both inflate paths end in bind. bind checks each ID in order and throws on the
 * first one absent; the loading include is wrapped in its own binding before the result is built.
 * The CoordinatorLayout root is reachable both through getRoot and through the rootLayout field.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetDialogNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageDrag;

  /**
   * Although named like an image, this holds the binding for an included loading layout, created
   * by LayoutLoadingBinding.bind from the view under R.id.imageLoading.
   */
  @NonNull
  public final LayoutLoadingBinding imageLoading;

  @NonNull
  public final ImageView imageNotification;

  /**
   * Same object as rootView; bind takes it from the root directly instead of looking up an ID.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  private BottomsheetDialogNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull CardView cardImage, @NonNull TextView dialogTitle,
      @NonNull ImageView imageDrag, @NonNull LayoutLoadingBinding imageLoading,
      @NonNull ImageView imageNotification, @NonNull CoordinatorLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardImage = cardImage;
    this.dialogTitle = dialogTitle;
    this.imageDrag = imageDrag;
    this.imageLoading = imageLoading;
    this.imageNotification = imageNotification;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent by hand when attachToParent is true, so in
   * that case parent must not be null.
   */
  @NonNull
  public static BottomsheetDialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order and casts each to its declared type, so a mismatched class
   * fails with ClassCastException at its own line. When several IDs are missing, only the first in
   * this order is reported.
   */
  @NonNull
  public static BottomsheetDialogNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = (MaterialButton) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cardImage;
      CardView cardImage = (CardView) rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageDrag;
      ImageView imageDrag = (ImageView) rootView.findViewById(id);
      if (imageDrag == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      // The include root is fetched as a plain View, since its concrete type is defined by the
      // included layout.
      View imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutLoadingBinding.bind never receives
      // null here.
      LayoutLoadingBinding binding_imageLoading = LayoutLoadingBinding.bind(imageLoading);

      id = R.id.imageNotification;
      ImageView imageNotification = (ImageView) rootView.findViewById(id);
      if (imageNotification == null) {
        break missingId;
      }

      // Derived by casting the root, not by ID lookup, so this step sets no id and cannot trigger
      // the missing-view break.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The loading binding, not the raw include view, is stored; the root is cast to
      // CoordinatorLayout both here and for rootLayout above.
      return new BottomsheetDialogNotificationBinding((CoordinatorLayout) rootView, btnClose,
          cardImage, dialogTitle, imageDrag, binding_imageLoading, imageNotification, rootLayout,
          scrollView, toolbar, tvMessage);
    }
    // The stored id is converted to its resource name, so a missing tvMessage yields a message
    // ending in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

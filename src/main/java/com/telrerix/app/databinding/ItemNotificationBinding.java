/*
 * Connects the item_notification layout, whose root is a ConstraintLayout, to typed references for
 * an image card, two icons, a nested loading block, the notification image, four text views, and
 * the root again under a second name. inflate builds the layout and hands it to bind. bind can
 * also be called on a view the caller already holds. bind finds each child by id in a fixed order
 * and throws at the first missing one. The root field needs no lookup.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot. The same object is also stored in rootNotification.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final ImageView icStatus;

  /**
   * The views inside the child with id imageLoading, bound by LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding imageLoading;

  @NonNull
  public final ImageView imageNotification;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot() refer
   * to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootNotification;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView icDelete, @NonNull ImageView icStatus,
      @NonNull LayoutLoadingBinding imageLoading, @NonNull ImageView imageNotification,
      @NonNull ConstraintLayout rootNotification, @NonNull TextView tvContent,
      @NonNull TextView tvDate, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.icDelete = icDelete;
    this.icStatus = icStatus;
    this.imageLoading = imageLoading;
    this.imageNotification = imageNotification;
    this.rootNotification = rootNotification;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so inflate returns the item root. If
    // attachToParent is true, the root is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up, so a break reports the first view
    // that is missing. Lookups run in this order: cardImage, icDelete, icStatus, imageLoading,
    // imageNotification, tvContent, tvDate, tvStatus, tvTitle.
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.icDelete;
      ImageView icDelete = rootView.findViewById(id);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.icStatus;
      ImageView icStatus = rootView.findViewById(id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      View imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }
      // Built only once imageLoading is known to be non-null. If a later lookup fails, this nested
      // binding is dropped.
      LayoutLoadingBinding binding_imageLoading = LayoutLoadingBinding.bind(imageLoading);

      id = R.id.imageNotification;
      ImageView imageNotification = rootView.findViewById(id);
      if (imageNotification == null) {
        break missingId;
      }

      // This step has no id and cannot fail. It casts the root, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the text views are searched.
      ConstraintLayout rootNotification = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, so every field is non-null. The root is
      // passed twice, once as rootView and once as rootNotification.
      return new ItemNotificationBinding((ConstraintLayout) rootView, cardImage, icDelete, icStatus,
          binding_imageLoading, imageNotification, rootNotification, tvContent, tvDate, tvStatus,
          tvTitle);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

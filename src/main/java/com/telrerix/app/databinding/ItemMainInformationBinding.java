/*
 * Connects the item_main_information layout, whose root is a CardView, to typed references for a
 * nested loading block and an image. inflate builds the view tree and passes its root to bind. A
 * caller that already holds the view can call bind directly. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMainInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CardView, so binding any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Built by binding the child view with id bannerLoading through LayoutLoadingBinding.bind, so
   * its fields hold that child's own views.
   */
  @NonNull
  public final LayoutLoadingBinding bannerLoading;

  @NonNull
  public final ImageView imageInfo;

  private ItemMainInformationBinding(@NonNull CardView rootView,
      @NonNull LayoutLoadingBinding bannerLoading, @NonNull ImageView imageInfo) {
    this.rootView = rootView;
    this.bannerLoading = bannerLoading;
    this.imageInfo = imageInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so inflate returns the item's own
    // root and never the parent. The parent, if given, only supplies layout params. If
    // attachToParent is true, the view is added by hand afterwards, which needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.item_main_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainInformationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block reports the first view
    // that is missing. For example, if bannerLoading is found but imageInfo is not, the exception
    // names imageInfo.
    missingId: {
      id = R.id.bannerLoading;
      View bannerLoading = rootView.findViewById(id);
      if (bannerLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_bannerLoading = LayoutLoadingBinding.bind(bannerLoading);

      id = R.id.imageInfo;
      ImageView imageInfo = rootView.findViewById(id);
      if (imageInfo == null) {
        break missingId;
      }

      return new ItemMainInformationBinding((CardView) rootView, binding_bannerLoading, imageInfo);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

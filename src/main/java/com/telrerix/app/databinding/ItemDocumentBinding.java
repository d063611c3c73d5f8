/*
 * Binds the item_document layout, a CardView root whose only bound child is an included loading
 * layout. bind finds that include by id and wraps it in a LayoutLoadingBinding, so the nested
 * binding's own checks also run when this one is created.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * bannerLoading exposes the included layout through its own binding rather than as a raw View.
   */
  @NonNull
  public final LayoutLoadingBinding bannerLoading;

  private ItemDocumentBinding(@NonNull CardView rootView,
      @NonNull LayoutLoadingBinding bannerLoading) {
    this.rootView = rootView;
    this.bannerLoading = bannerLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerLoading;
      View bannerLoading = rootView.findViewById(id);
      if (bannerLoading == null) {
        break missingId;
      }
      // LayoutLoadingBinding.bind runs on the found view, so any failure it raises for its own
      // children surfaces from this bind call.
      LayoutLoadingBinding binding_bannerLoading = LayoutLoadingBinding.bind(bannerLoading);

      return new ItemDocumentBinding((CardView) rootView, binding_bannerLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

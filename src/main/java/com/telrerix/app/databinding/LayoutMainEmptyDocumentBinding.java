/*
 * Binds the layout_main_empty_document resource, whose root is a CardView, to typed fields. One of
 * those fields is itself a LayoutLoadingBinding for an included child. bind finds the
 * bannerLoading view first and binds it through LayoutLoadingBinding.bind. It then resolves
 * btnAddDocument, layoutEmptyMessage and the two text views in order, and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads only inflate the
 * layout, optionally add it to a parent, and then call bind.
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

public final class LayoutMainEmptyDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Nested binding for the bannerLoading child, which gives access to that child's own bgLoading,
   * layoutProgressbar and loadingView.
   */
  @NonNull
  public final LayoutLoadingBinding bannerLoading;

  @NonNull
  public final ImageView btnAddDocument;

  @NonNull
  public final ConstraintLayout layoutEmptyMessage;

  @NonNull
  public final TextView tvEmptyDocumentMessage;

  @NonNull
  public final TextView tvEmptyDocumentTitle;

  private LayoutMainEmptyDocumentBinding(@NonNull CardView rootView,
      @NonNull LayoutLoadingBinding bannerLoading, @NonNull ImageView btnAddDocument,
      @NonNull ConstraintLayout layoutEmptyMessage, @NonNull TextView tvEmptyDocumentMessage,
      @NonNull TextView tvEmptyDocumentTitle) {
    this.rootView = rootView;
    this.bannerLoading = bannerLoading;
    this.btnAddDocument = btnAddDocument;
    this.layoutEmptyMessage = layoutEmptyMessage;
    this.tvEmptyDocumentMessage = tvEmptyDocumentMessage;
    this.tvEmptyDocumentTitle = tvEmptyDocumentTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainEmptyDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the CardView root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainEmptyDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated CardView root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_main_empty_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainEmptyDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerLoading;
      // Kept as a plain View because it is handed to LayoutLoadingBinding.bind rather than stored
      // directly.
      View bannerLoading = rootView.findViewById(id);
      if (bannerLoading == null) {
        break missingId;
      }
      // The nested bind can throw on its own: it needs bannerLoading to be a ConstraintLayout
      // holding bgLoading and loadingView. In that case the message names the inner missing id,
      // and the checks after this line never run.
      LayoutLoadingBinding binding_bannerLoading = LayoutLoadingBinding.bind(bannerLoading);

      id = R.id.btnAddDocument;
      ImageView btnAddDocument = (ImageView) rootView.findViewById(id);
      if (btnAddDocument == null) {
        break missingId;
      }

      // id is reset before every lookup so that a failed lookup reports the correct view.
      id = R.id.layoutEmptyMessage;
      ConstraintLayout layoutEmptyMessage = (ConstraintLayout) rootView.findViewById(id);
      if (layoutEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyDocumentMessage;
      TextView tvEmptyDocumentMessage = (TextView) rootView.findViewById(id);
      if (tvEmptyDocumentMessage == null) {
        break missingId;
      }

      id = R.id.tvEmptyDocumentTitle;
      TextView tvEmptyDocumentTitle = (TextView) rootView.findViewById(id);
      if (tvEmptyDocumentTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found; any other root type throws
      // ClassCastException.
      return new LayoutMainEmptyDocumentBinding((CardView) rootView, binding_bannerLoading,
          btnAddDocument, layoutEmptyMessage, tvEmptyDocumentMessage, tvEmptyDocumentTitle);
    }
    // Only reached by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_digital_document tree and keeps typed references to its add-document
 * button, click-here text, add image, document list and the nested loading and toolbar bindings.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each required
 * child once and stores it in a final field, so callers read views from the fields instead of
 * searching again. bind also accepts a tree inflated by other means, as long as its root is a
 * ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityDigitalDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnAddDocument;

  @NonNull
  public final TextView btnClickHere;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvDocuments;

  private ActivityDigitalDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAddDocument, @NonNull TextView btnClickHere,
      @NonNull ImageView imageAdd, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull RecyclerView rvDocuments) {
    this.rootView = rootView;
    this.btnAddDocument = btnAddDocument;
    this.btnClickHere = btnClickHere;
    this.imageAdd = imageAdd;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.rvDocuments = rvDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to resolve against, and
    // the tree is left detached for the caller to place via getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call, so parent serves only to give the root layout params
    // suited to it; attaching happens in the addView below, and only when asked.
    View root = inflater.inflate(R.layout.activity_digital_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalDocumentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and break out at the first absent view, leaving id on that
    // view. The block's only normal exit is the return, so any code after the block runs only when
    // a view was missing.
    missingId: {
      id = R.id.btnAddDocument;
      ConstraintLayout btnAddDocument = rootView.findViewById(id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.btnClickHere;
      TextView btnClickHere = rootView.findViewById(id);
      if (btnClickHere == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView imageAdd = rootView.findViewById(id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding, which checks its own children and may
      // fail the same way before rvDocuments is looked up.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = rootView.findViewById(id);
      if (rvDocuments == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityDigitalDocumentBinding((ConstraintLayout) rootView, btnAddDocument,
          btnClickHere, imageAdd, binding_layoutLoading, binding_layoutToolbar, rvDocuments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

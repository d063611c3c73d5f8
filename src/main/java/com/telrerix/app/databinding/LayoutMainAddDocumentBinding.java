/*
 * Binds the layout_main_add_document resource to typed fields: an ImageView btnAddDocument and a
 * TextView tvAddDocument under a ConstraintLayout root. Creation runs through inflate, which
 * inflates the views, attaches them if asked and then calls bind. bind resolves both children by
 * id and throws a NullPointerException naming the first one missing.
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

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainAddDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAddDocument;

  @NonNull
  public final TextView tvAddDocument;

  private LayoutMainAddDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAddDocument, @NonNull TextView tvAddDocument) {
    this.rootView = rootView;
    this.btnAddDocument = btnAddDocument;
    this.tvAddDocument = tvAddDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainAddDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainAddDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater, so bind receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_main_add_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainAddDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a failure leaves the missing view's id for the error message
    // below.
    missingId: {
      id = R.id.btnAddDocument;
      ImageView btnAddDocument = (ImageView) rootView.findViewById(id);
      if (btnAddDocument == null) {
        break missingId;
      }

      id = R.id.tvAddDocument;
      TextView tvAddDocument = (TextView) rootView.findViewById(id);
      if (tvAddDocument == null) {
        break missingId;
      }

      // The root is cast only once both children have been found, so a wrong root type surfaces as
      // ClassCastException only after the id checks pass.
      return new LayoutMainAddDocumentBinding((ConstraintLayout) rootView, btnAddDocument,
          tvAddDocument);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

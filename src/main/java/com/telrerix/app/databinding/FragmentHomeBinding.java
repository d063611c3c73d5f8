/*
 * Holds typed references to the views of the fragment_home layout that back its fields, so callers
 * reach them without repeated lookups. The inflate overloads build the view tree and hand its root
 * to bind. bind resolves each view by ID, wraps the included sub-layouts in their own binding
 * objects and passes everything to the private constructor. An instance exists only after every
 * lookup succeeded, so each public field is non-null for the object's life. getRoot returns the
 * top ConstraintLayout, which callers attach or return as the fragment's view.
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
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClickHere;

  @NonNull
  public final ImageView icArrowDocument;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ConstraintLayout layoutDocuments;

  /**
   * Fields typed as a Binding class, such as this one, hold the binding of an included sub-layout
   * rather than a view; the sub-layout's own views are reached through that object.
   */
  @NonNull
  public final LayoutMainAddDocumentBinding layoutEmptyAddDocument;

  @NonNull
  public final LayoutMainEmptyDocumentBinding layoutEmptyDocument;

  @NonNull
  public final CardView layoutHowToPay;

  @NonNull
  public final LayoutMainInfoBinding layoutInfo;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutMainNewsBinding layoutNews;

  @NonNull
  public final LayoutMainServicesBinding layoutServices;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final TextView tvDocumentTitle;

  @NonNull
  public final TextView tvHowToPayTitle;

  /**
   * Private, so bind is the only path that creates an instance, and it calls this only after all
   * of its lookups returned non-null views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClickHere,
      @NonNull ImageView icArrowDocument, @NonNull ImageView imageLogo,
      @NonNull ConstraintLayout layoutDocuments,
      @NonNull LayoutMainAddDocumentBinding layoutEmptyAddDocument,
      @NonNull LayoutMainEmptyDocumentBinding layoutEmptyDocument,
      @NonNull CardView layoutHowToPay, @NonNull LayoutMainInfoBinding layoutInfo,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutMainNewsBinding layoutNews,
      @NonNull LayoutMainServicesBinding layoutServices, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull RecyclerView rvDocuments, @NonNull TextView tvDocumentTitle,
      @NonNull TextView tvHowToPayTitle) {
    this.rootView = rootView;
    this.btnClickHere = btnClickHere;
    this.icArrowDocument = icArrowDocument;
    this.imageLogo = imageLogo;
    this.layoutDocuments = layoutDocuments;
    this.layoutEmptyAddDocument = layoutEmptyAddDocument;
    this.layoutEmptyDocument = layoutEmptyDocument;
    this.layoutHowToPay = layoutHowToPay;
    this.layoutInfo = layoutInfo;
    this.layoutLoading = layoutLoading;
    this.layoutNews = layoutNews;
    this.layoutServices = layoutServices;
    this.layoutToolbar = layoutToolbar;
    this.rvDocuments = rvDocuments;
    this.tvDocumentTitle = tvDocumentTitle;
    this.tvHowToPayTitle = tvHowToPayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, which
    // bind needs for its cast; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup leave with break while id still holds the ID that
    // failed; reaching the return means every view was found.
    missingId: {
      id = R.id.btnClickHere;
      TextView btnClickHere = rootView.findViewById(id);
      if (btnClickHere == null) {
        break missingId;
      }

      id = R.id.icArrowDocument;
      ImageView icArrowDocument = rootView.findViewById(id);
      if (icArrowDocument == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutDocuments;
      ConstraintLayout layoutDocuments = rootView.findViewById(id);
      if (layoutDocuments == null) {
        break missingId;
      }

      id = R.id.layoutEmptyAddDocument;
      View layoutEmptyAddDocument = rootView.findViewById(id);
      if (layoutEmptyAddDocument == null) {
        break missingId;
      }
      // Wrapping an included layout runs that binding's own bind, which checks its inner views and
      // can throw before this method finishes its remaining lookups.
      LayoutMainAddDocumentBinding binding_layoutEmptyAddDocument = LayoutMainAddDocumentBinding.bind(layoutEmptyAddDocument);

      id = R.id.layoutEmptyDocument;
      View layoutEmptyDocument = rootView.findViewById(id);
      if (layoutEmptyDocument == null) {
        break missingId;
      }
      LayoutMainEmptyDocumentBinding binding_layoutEmptyDocument = LayoutMainEmptyDocumentBinding.bind(layoutEmptyDocument);

      id = R.id.layoutHowToPay;
      CardView layoutHowToPay = rootView.findViewById(id);
      if (layoutHowToPay == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      View layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }
      LayoutMainInfoBinding binding_layoutInfo = LayoutMainInfoBinding.bind(layoutInfo);

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutNews;
      View layoutNews = rootView.findViewById(id);
      if (layoutNews == null) {
        break missingId;
      }
      LayoutMainNewsBinding binding_layoutNews = LayoutMainNewsBinding.bind(layoutNews);

      id = R.id.layoutServices;
      View layoutServices = rootView.findViewById(id);
      if (layoutServices == null) {
        break missingId;
      }
      LayoutMainServicesBinding binding_layoutServices = LayoutMainServicesBinding.bind(layoutServices);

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

      id = R.id.tvDocumentTitle;
      TextView tvDocumentTitle = rootView.findViewById(id);
      if (tvDocumentTitle == null) {
        break missingId;
      }

      id = R.id.tvHowToPayTitle;
      TextView tvHowToPayTitle = rootView.findViewById(id);
      if (tvHowToPayTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnClickHere, icArrowDocument,
          imageLogo, layoutDocuments, binding_layoutEmptyAddDocument, binding_layoutEmptyDocument,
          layoutHowToPay, binding_layoutInfo, binding_layoutLoading, binding_layoutNews,
          binding_layoutServices, binding_layoutToolbar, rvDocuments, tvDocumentTitle,
          tvHowToPayTitle);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // tvHowToPayTitle is reported with a name ending in :id/tvHowToPayTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

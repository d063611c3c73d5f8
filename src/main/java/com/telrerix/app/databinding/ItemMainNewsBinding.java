/*
 * Connects the item_main_news layout, whose root is a ConstraintLayout, to typed references for an
 * image card, a nested loading block, the image, and the date and title text. inflate builds the
 * view and passes its root to bind. Callers holding an existing view can call bind directly. bind
 * resolves the five children in a fixed order and throws on the first one it cannot find.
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

public final class ItemMainNewsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImageNews;

  /**
   * Holds the views inside the child with id imageLoading, bound by LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding imageLoading;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  private ItemMainNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImageNews, @NonNull LayoutLoadingBinding imageLoading,
      @NonNull ImageView imageNews, @NonNull TextView tvNewsDate, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.cardImageNews = cardImageNews;
    this.imageLoading = imageLoading;
    this.imageNews = imageNews;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the item root, which is what bind needs.
    // When attachToParent is true, parent must be non-null, because it is dereferenced in addView.
    View root = inflater.inflate(R.layout.item_main_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out reports the first missing
    // view in this order: cardImageNews, imageLoading, imageNews, tvNewsDate, tvNewsTitle. If
    // cardImageNews is missing, none of the later lookups run.
    missingId: {
      id = R.id.cardImageNews;
      CardView cardImageNews = rootView.findViewById(id);
      if (cardImageNews == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      View imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }
      // The nested binding is built only after its root view has been found, so
      // LayoutLoadingBinding.bind never receives null here.
      LayoutLoadingBinding binding_imageLoading = LayoutLoadingBinding.bind(imageLoading);

      id = R.id.imageNews;
      ImageView imageNews = rootView.findViewById(id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.tvNewsDate;
      TextView tvNewsDate = rootView.findViewById(id);
      if (tvNewsDate == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so every public field is non-null. This matches the NonNull
      // annotations on the fields.
      return new ItemMainNewsBinding((ConstraintLayout) rootView, cardImageNews,
          binding_imageLoading, imageNews, tvNewsDate, tvNewsTitle);
    }
    // Converts the failing numeric id into its resource name so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

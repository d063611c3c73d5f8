/*
 * Connects the item_news layout, whose root is a ConstraintLayout, to typed references for a body
 * container, an image card, a nested loading block, the image, and four text views for author,
 * content, date and title. inflate builds the layout and then calls bind. A caller with an
 * existing view can call bind alone. bind looks up the eight children one by one and throws,
 * naming the id, at the first one that is absent.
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

public final class ItemNewsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id inside the root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final CardView cardImageNews;

  /**
   * The views inside the child with id imageLoading, bound through LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding imageLoading;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final TextView tvNewsAuthor;

  @NonNull
  public final TextView tvNewsContent;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  private ItemNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull CardView cardImageNews,
      @NonNull LayoutLoadingBinding imageLoading, @NonNull ImageView imageNews,
      @NonNull TextView tvNewsAuthor, @NonNull TextView tvNewsContent,
      @NonNull TextView tvNewsDate, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.cardImageNews = cardImageNews;
    this.imageLoading = imageLoading;
    this.imageNews = imageNews;
    this.tvNewsAuthor = tvNewsAuthor;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so inflate returns the item root for bind to use. The parent is
    // passed only for layout params. Manual attachment with a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so it names the view that failed whenever control
    // breaks out. Lookups run in this order: bodyLayout, cardImageNews, imageLoading, imageNews,
    // tvNewsAuthor, tvNewsContent, tvNewsDate, tvNewsTitle. For example, a layout lacking only
    // tvNewsContent passes the first five lookups and then reports tvNewsContent.
    missingId: {
      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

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
      // The nested binding is created right after its root is confirmed non-null, before the
      // remaining lookups. If a later view is missing, this binding is simply discarded.
      LayoutLoadingBinding binding_imageLoading = LayoutLoadingBinding.bind(imageLoading);

      id = R.id.imageNews;
      ImageView imageNews = rootView.findViewById(id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.tvNewsAuthor;
      TextView tvNewsAuthor = rootView.findViewById(id);
      if (tvNewsAuthor == null) {
        break missingId;
      }

      id = R.id.tvNewsContent;
      TextView tvNewsContent = rootView.findViewById(id);
      if (tvNewsContent == null) {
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

      // Reached only when all eight lookups succeeded.
      return new ItemNewsBinding((ConstraintLayout) rootView, bodyLayout, cardImageNews,
          binding_imageLoading, imageNews, tvNewsAuthor, tvNewsContent, tvNewsDate, tvNewsTitle);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

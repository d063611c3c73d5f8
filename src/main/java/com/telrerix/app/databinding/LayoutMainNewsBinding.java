/*
 * Gives typed access to the layout_main_news resource: the TextView btnNewsAll, the RecyclerView
 * rvNews and the TextView tvNewsTitle under a ConstraintLayout root. The inflate overloads inflate
 * the layout, attach it when asked and then delegate to bind. bind looks up each child in field
 * order and returns a finished holder, or throws a NullPointerException that names the first id it
 * cannot find.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although named as a button, the view is typed and looked up as a TextView.
   */
  @NonNull
  public final TextView btnNewsAll;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvNewsTitle;

  private LayoutMainNewsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNewsAll,
      @NonNull RecyclerView rvNews, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.btnNewsAll = btnNewsAll;
    this.rvNews = rvNews;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the view returned here is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.layout_main_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path below names the view that failed, such
    // as R.id.rvNews when the list is absent.
    missingId: {
      id = R.id.btnNewsAll;
      TextView btnNewsAll = (TextView) rootView.findViewById(id);
      if (btnNewsAll == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = (RecyclerView) rootView.findViewById(id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = (TextView) rootView.findViewById(id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all three children are found.
      return new LayoutMainNewsBinding((ConstraintLayout) rootView, btnNewsAll, rvNews,
          tvNewsTitle);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

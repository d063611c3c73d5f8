/*
 * Wraps the layout_main_info resource with typed references to its RecyclerView rvInformations and
 * TextView tvInfoTitle under a ConstraintLayout root. inflate creates the views, adds them to the
 * parent when asked and then passes the root to bind. bind resolves the two children in that order
 * and throws a NullPointerException naming the first one absent.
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

public final class LayoutMainInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInformations;

  @NonNull
  public final TextView tvInfoTitle;

  private LayoutMainInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvInformations, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.rvInformations = rvInformations;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is done by addView so that bind sees the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that view's id; for example, a missing
    // tvInfoTitle leaves R.id.tvInfoTitle in id.
    missingId: {
      id = R.id.rvInformations;
      RecyclerView rvInformations = (RecyclerView) rootView.findViewById(id);
      if (rvInformations == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = (TextView) rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after both lookups succeed.
      return new LayoutMainInfoBinding((ConstraintLayout) rootView, rvInformations, tvInfoTitle);
    }
    // Converts the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

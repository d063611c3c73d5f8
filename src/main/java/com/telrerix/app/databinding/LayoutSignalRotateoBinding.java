/*
 * Wraps the layout_signal_rotateo resource, whose root is itself a RecyclerView and whose only
 * field is that same RecyclerView. The inflate overloads inflate the layout, attach it when asked
 * and call bind. bind performs no child lookups: it rejects a null root and casts the root
 * directly.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSignalRotateoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * arguments.
   */
  @NonNull
  public final RecyclerView rvSignalRotateo;

  private LayoutSignalRotateoBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvSignalRotateo) {
    this.rootView = rootView;
    this.rvSignalRotateo = rvSignalRotateo;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalRotateoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the RecyclerView root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignalRotateoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the RecyclerView root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_signal_rotateo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignalRotateoBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because there are no lookups whose failure would report a
    // missing id; a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root that is not a RecyclerView throws ClassCastException.
    RecyclerView rvSignalRotateo = (RecyclerView) rootView;

    return new LayoutSignalRotateoBinding((RecyclerView) rootView, rvSignalRotateo);
  }
}

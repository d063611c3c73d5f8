/*
 * Wraps the item_form_list layout, whose root is itself a TextView with no bound children, so the
 * binding holds only that root.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFormListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFormListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormListBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this explicit check is
    // what rejects null before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other View type fails this cast with ClassCastException.
    return new ItemFormListBinding((TextView) rootView);
  }
}

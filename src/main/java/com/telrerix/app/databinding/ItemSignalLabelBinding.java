/*
 * Connects the item_signal_label layout, whose root is a single ImageView, to a binding with no
 * child references. inflate builds the view and calls bind, which checks the root for null and
 * casts it.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSignalLabelBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemSignalLabelBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the ImageView root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_signal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalLabelBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView before the cast, so null is rejected explicitly with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails this cast with ClassCastException.
    return new ItemSignalLabelBinding((ImageView) rootView);
  }
}

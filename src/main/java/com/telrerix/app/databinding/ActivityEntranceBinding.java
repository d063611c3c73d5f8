/*
 * Binds the activity_entrance layout, whose one required child is the tvVersion TextView, to a
 * typed field beside the ConstraintLayout root. inflate creates the tree and defers to bind, which
 * either returns the binding or throws when tvVersion is absent.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVersion;

  private ActivityEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntranceBinding bind(@NonNull View rootView) {
    // With a single lookup, the error path below can only ever see tvVersion's id here.
    int id;
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // This cast succeeds only when the root view is itself a ConstraintLayout.
      return new ActivityEntranceBinding((ConstraintLayout) rootView, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

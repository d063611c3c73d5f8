/*
 * Gives typed access to the RecyclerView and title TextView of the fragment_history_etbpkp layout.
 * inflate creates the tree and may attach it, then bind confirms both views exist before the
 * private constructor stores them with the root.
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

public final class FragmentHistoryEtbpkpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvTitle;

  private FragmentHistoryEtbpkpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryEtbpkpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no container shapes the root's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryEtbpkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the root joins parent only through addView, which fails on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_etbpkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryEtbpkpBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks here with id unchanged. If rvHistory is missing, the message
    // names it and tvTitle is not searched.
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new FragmentHistoryEtbpkpBinding((ConstraintLayout) rootView, rvHistory, tvTitle);
    }
    // id holds the missing view's id; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
